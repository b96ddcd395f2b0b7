package com.garvevia.tv;

/**
 * The build's constants, as the Android build would generate them.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.garvevia.tv";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "1.0.2";
}
