// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig: the app keys of the share platforms.
package com.umeng.socialize;

public final class PlatformConfig {
    static String weixinAppId;
    static String weixinAppSecret;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
