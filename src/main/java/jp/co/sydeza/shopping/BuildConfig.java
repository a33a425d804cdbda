package jp.co.sydeza.shopping;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "jp.co.cdjapan.shopping";
  public static final String APP_URI_SCHEME = "jp.co.cdjapan.shopping";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "enProduction";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.5";
  public static final boolean ENGLISH = true;
  public static final String APP_HOST = "www.shop.example";
  public static final boolean SSL_TRUST_ALL = false;
  public static final String BUILD_TIME = "2023-10-31T22:57:02Z";
  public static final String GIT_SHA = "";
}
