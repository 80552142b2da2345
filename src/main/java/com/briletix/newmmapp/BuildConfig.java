package com.briletix.newmmapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.briletix.newmmapp";
  public static final String BUILD_TYPE = "release";
  public static final String OAK = "YOUR_OAK";
  public static final String UTSVersion = "44424243323044";
  public static final int VERSION_CODE = 4040;
  public static final String VERSION_NAME = "4.3.1";
}
