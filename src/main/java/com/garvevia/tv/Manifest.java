/*
 * Holds the app's custom push-message permission name as a string constant.
 */
package com.garvevia.tv;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.garvevia.tv.permission.JPUSH_MESSAGE";
  }
}
