package com.garvevia.tv.bean;

import com.google.gson.JsonObject;
import java.util.List;

/**
 * The resolved play URLs of one episode (the play server's answer, after Flutter "url").
 */
public class ParsedVideoUrlList {

    private List<VideoPlayItem> items;

    public List<VideoPlayItem> getItems() {
        return items;
    }

    public static class VideoPlayItem {

        private String mediaUrl;
        private String mediaResolution;
        private String resolution;
        private String mediaName;  // SD, HD, SHD or FHD
        private JsonObject headers;  // stream request headers

        public String getMediaUrl() {
            return mediaUrl;
        }

        public String getMediaResolution() {
            return mediaResolution;
        }

        public String getResolution() {
            return resolution;
        }

        public String getMediaName() {
            return mediaName;
        }

        public JsonObject getHeaders() {
            return headers;
        }
    }
}
