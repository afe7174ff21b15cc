package adg.fastorderapp;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "adg.fastorderapp";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 29;
  public static final String VERSION_NAME = "5.4";
  public static final long TIMESTAMP = 1739545999599L;
}
