package com.android.cartoon;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.explain.modem.smog";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 67302;
    public static final String VERSION_NAME = "6.73.02";
}
