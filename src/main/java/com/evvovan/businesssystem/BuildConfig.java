package com.evvovan.businesssystem;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evvovan.businesssystem";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 210;
  public static final String VERSION_NAME = "1.3.104-live";
  public static final String RBMS_CLOUD_API_BASE = "https://rbms-live-api.example";
}
