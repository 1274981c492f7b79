package com.qualetia.jeephysics;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.qualetia.jeephysics";
  public static final String BUILD_TYPE = "release";
  public static final String API_KEY = "YOUR_API_KEY";
  public static final int VERSION_CODE = 6000002;
  public static final String VERSION_NAME = "1.0.1";
}
