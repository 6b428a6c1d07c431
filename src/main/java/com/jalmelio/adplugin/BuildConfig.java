package com.jalmelio.adplugin;

/** The build's settings, as a Gradle build would generate them; AdsUtils reads VERSION_CODE. */
public final class BuildConfig {
    public static final int VERSION_CODE = 1;
}
