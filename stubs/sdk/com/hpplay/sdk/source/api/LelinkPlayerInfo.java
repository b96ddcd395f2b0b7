// Stand-in for the Lebo (hpplay) casting SDK's com.hpplay.sdk.source.api.LelinkPlayerInfo: the media to push.
package com.hpplay.sdk.source.api;

public class LelinkPlayerInfo {
    int type;
    String url;
    /** Request headers for the media, as a JSON object of name to value. */
    String header;

    /** 102 is video. */
    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
