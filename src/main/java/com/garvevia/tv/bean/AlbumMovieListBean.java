/*
 * Data holder for one album: its title and its videos, each a VideoListBean with id, title, cover
 * URL, rec text and update text. Values are exposed through getters only, with no setters or
 * constructor arguments.
 */
package com.garvevia.tv.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An album with its videos (albumMovieList / recommendMovieList).
 */
public class AlbumMovieListBean {

    private String albumTitle;
    private List<VideoListBean> videoList;

    public String getAlbumTitle() {
        return albumTitle;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    /**
     * Serializable while the outer class is not, so a single video can travel in an Intent or
     * Bundle on its own.
     */
    public static class VideoListBean implements Serializable {

        /**
         * A fixed uid keeps previously serialized videos readable after compatible changes to the
         * class.
         */
        private static final long serialVersionUID = 1L;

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
