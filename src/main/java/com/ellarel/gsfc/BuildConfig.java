package com.ellarel.gsfc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
