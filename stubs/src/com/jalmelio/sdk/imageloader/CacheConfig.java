// Stand-in for the maker's image loader SDK (com.jalmelio.sdk.imageloader): how an image is loaded
// and shown. Only the nested enums are used.
package com.jalmelio.sdk.imageloader;

public class CacheConfig {

    public enum LoadType {
        NET
    }

    /** NORMAL as loaded, ROUND cut to a circle, ROUND_CORNER with the view's round pixels. */
    public enum ShowType {
        NORMAL, ROUND, ROUND_CORNER
    }
}
