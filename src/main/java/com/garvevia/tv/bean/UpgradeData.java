package com.garvevia.tv.bean;

import java.io.Serializable;

/**
 * The answer of the version check; apk is null when there is no update.
 */
public class UpgradeData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String apk;
    private String url;
    private String desc;
    private int force;  // 1 = the update cannot be skipped

    public String getApk() {
        return apk;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public int getForce() {
        return force;
    }
}
