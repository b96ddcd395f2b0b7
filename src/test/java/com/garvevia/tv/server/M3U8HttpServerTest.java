/*
 * Starts the app's local media server and requests files by absolute path on loopback port 8892.
 * It expects 404 for a missing file inside the download folder. It expects 403 for a file
 * elsewhere and for a path that climbs out of the folder.
 */
package com.garvevia.tv.server;

import static org.junit.Assert.assertEquals;

import com.garvevia.tv.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The local server serves only downloaded files: a missing file or one outside the download folder is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class M3U8HttpServerTest {

    private static HttpURLConnection open(String path) throws Exception {
        return (HttpURLConnection) new URL("http://127.0.0.1:8892" + path).openConnection();
    }

    @Test
    public void refusesMissingAndOutsideFiles() throws Exception {
        new M3U8HttpServer().execute();
        assertEquals(404, open(AppUtil.getDownloadPath() + "video/none.ts").getResponseCode());
        File outside = File.createTempFile("secret", ".key");
        assertEquals(403, open(outside.getAbsolutePath()).getResponseCode());
        // This path starts with the download folder but leaves it through "..". The expected 403
        // shows that the raw prefix alone must not let it through.
        assertEquals(403, open(AppUtil.getDownloadPath() + "../shared_prefs/app_info.xml").getResponseCode());
    }
}
