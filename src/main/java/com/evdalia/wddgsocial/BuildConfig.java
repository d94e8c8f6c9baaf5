package com.evdalia.wddgsocial;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.evdalia.wddgsocial";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 30;
  public static final String VERSION_NAME = "1.1.5";
  // Fields from build type: release
  public static final String BUILD_DATE = "2018-8-3 21:33:57";
  public static final String GIT_REVISION = "a0048c41";
}
