package com.lorsalix.shoppinglist;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lorsalix.shoppinglist";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 6;
    public static final String VERSION_NAME = "2.4";
}
