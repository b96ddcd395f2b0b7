package com.garvevia.tv.bean;

import java.util.List;

/**
 * A section of the search page: a title, the local history or the hot keywords.
 */
public class SearchHistoryHotBean {

    public int type;
    public String name;
    public List<HistoryResult> histories;
    public List<HotResult> hots;

    public static class HotResult {

        public String text;
        public int sort;  // 1 rising, 2 falling
    }

    public static class HistoryResult {

        public String name;
    }
}
