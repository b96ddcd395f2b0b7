package com.garvevia.tv.bean;

/**
 * An own ad (splash, banner row, play bar) from adSplash / adBanner.
 */
public class Ad {

    private long id;
    private int adType;  // 0 = image ad
    private String adImgUrl;
    private String adUrl;

    public long getId() {
        return id;
    }

    public int getAdType() {
        return adType;
    }

    public String getAdImgUrl() {
        return adImgUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
