/*
 * One page of HomeMovie items with a flag marking whether it is the final page.
 */
package com.garvevia.tv.bean;

import java.util.List;

/**
 * One page of videos (searchMovie, favorList).
 */
public class SearchMovieResult {

    private List<HomeMovie> items;
    private boolean isLast;

    public List<HomeMovie> getItems() {
        return items;
    }

    public boolean isLast() {
        return isLast;
    }
}
