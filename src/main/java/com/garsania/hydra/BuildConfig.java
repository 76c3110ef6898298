package com.garsania.hydra;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.garsania.meno";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "menoProduction";
    public static final String FLAVOR_productApp = "meno";
    public static final String FLAVOR_track = "production";
    public static final int VERSION_CODE = 7340212;
    public static final String VERSION_NAME = "3.1";
}
