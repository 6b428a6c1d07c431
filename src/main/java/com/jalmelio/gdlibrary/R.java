package com.jalmelio.gdlibrary;

public final class R {
    public static final class string {
        public static final int app_name = 587661312;
    }
}
