package net.velneto.snapfit;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "net.velneto.snapfit";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "13.5.3";
    public static final int VERSION_CODE = 130503;
}
