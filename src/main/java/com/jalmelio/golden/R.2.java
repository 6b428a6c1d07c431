/*
 * Resource ID holder exposing the app_name string constant for this package.
 */
package com.jalmelio.golden;

public final class R {
    public static final class string {
        /**  Default app name 
         */
        public static final int app_name=0x7f050002;
    }
}
