package com.garvevia.tv.bean;

import java.util.List;

/**
 * The banner row item of the multitype lists.
 */
public class HomeBannerResult {

    private List<HomeBanner> banners;

    public List<HomeBanner> getBanners() {
        return banners;
    }

    public void setBanners(List<HomeBanner> banners) {
        this.banners = banners;
    }
}
