/*
 * Holds one page of channel videos: the ItemsBean entries and an isLast flag that marks the final
 * page.
 */
package com.garvevia.tv.bean;

import java.util.List;

/**
 * One page of a channel's videos (getVideoListByCategory).
 */
public class CategoryVideoList {

    private List<ItemsBean> items;
    private boolean isLast;

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * Returns false when the flag was never set, since a boolean field defaults to false.
     */
    public boolean isIsLast() {
        return isLast;
    }

    /**
     * Carries the same five fields as AlbumMovieListBean.VideoListBean, but is not Serializable.
     */
    public static class ItemsBean {

        private long videoId;
        private String title;
        private String imgUrl;
        private String rec;
        private String updateText;

        public long getVideoId() {
            return videoId;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getRec() {
            return rec;
        }

        public String getUpdateText() {
            return updateText;
        }
    }
}
