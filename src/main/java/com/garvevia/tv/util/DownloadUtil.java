package com.garvevia.tv.util;

import java.io.File;

/**
 * Where downloaded videos go: DOWNLOAD_DIR + DOWNLOAD_SUB_DIR + "&lt;videoId&gt;-&lt;episode&gt;.m3u8", with
 * Aria's segment folder beside each playlist. Both lie below AppUtil.getDownloadPath(), the only
 * folder the local m3u8 server serves.
 */
public class DownloadUtil {

    public static final String DOWNLOAD_DIR = AppUtil.getDownloadPath();

    public static final String DOWNLOAD_SUB_DIR = "video" + File.separator;

    static {
        File dir = new File(DOWNLOAD_DIR + DOWNLOAD_SUB_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
