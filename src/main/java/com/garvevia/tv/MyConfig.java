/*
 * Lelink casting app id and secret, read by App.initLebo.
 */
package com.garvevia.tv;

public class MyConfig {
    public static final String LELINK_APPID = "YOUR_LELINK_APP_ID";//乐播key
    public static final String LELINK_SECRET = "YOUR_LELINK_APP_SECRET"; //乐播key

}
