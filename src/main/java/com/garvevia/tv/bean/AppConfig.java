package com.garvevia.tv.bean;

/**
 * The remote config fetched by the splash screen; apiUrl and playUrl become the base URLs.
 */
public class AppConfig {

    private String apiUrl;
    private String playUrl;
    private int splashAd;  // 0/1 none, 2 Pangle splash ad
    private int homeAdBanner;  // 1 shows the ad row on the recommend tab
    private int playAdBar;  // 0 hides the play page ad

    public String getApiUrl() {
        return apiUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getSplashAd() {
        return splashAd;
    }

    public int getHomeAdBanner() {
        return homeAdBanner;
    }

    public int getPlayAdBar() {
        return playAdBar;
    }
}
