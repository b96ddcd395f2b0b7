/*
 * A video's sources, each a name with its episode list, read-only.
 */
package com.garvevia.tv.bean;

import java.util.List;

/**
 * The sources of a video with their episodes (cloud/video/allplays).
 */
public class VideoDetailPlayResult {

    private List<Source> sources;

    public List<Source> getSources() {
        return sources;
    }

    /**
     * Static nested, so sources exist without an outer instance; its plays are VideoDetailPlay
     * objects.
     */
    public static class Source {

        private String sourceName;
        private List<VideoDetailPlay> plays;

        public String getSourceName() {
            return sourceName;
        }

        public List<VideoDetailPlay> getPlays() {
            return plays;
        }
    }
}
