package com.zalmetix.dna.agent;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.zalmetix.dna.agent.oem.avitice";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "avitice";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.10.0000";
}
