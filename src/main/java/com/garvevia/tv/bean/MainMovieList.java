/*
 * Holds a month's releases as a read-only list of items, each a title, image URL and date string.
 */
package com.garvevia.tv.bean;

import java.util.List;

/**
 * The releases of a month (getMoviesByDate).
 */
public class MainMovieList {

    private List<MovieItem> items;

    public List<MovieItem> getItems() {
        return items;
    }

    /**
     * Static nested, so items can be built without an outer MainMovieList instance.
     */
    public static class MovieItem {

        private String title;
        private String imgurl;
        private String date;

        public String getTitle() {
            return title;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getDate() {
            return date;
        }
    }
}
