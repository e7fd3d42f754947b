package nz.co.pelsatra.mobile.fonterra.dqmsApp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.mobile.dqmsApp";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.52.1";
  public static final int VERSION_CODE = 15201;
}
