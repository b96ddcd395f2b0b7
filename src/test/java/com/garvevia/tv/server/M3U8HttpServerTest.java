package com.garvevia.tv.server;

import static org.junit.Assert.assertEquals;

import com.garvevia.tv.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The local server serves downloaded files by absolute path, with ranges, and nothing else.
 */
@RunWith(RobolectricTestRunner.class)
public class M3U8HttpServerTest {

    private static File write(String name, String text) throws Exception {
        File file = new File(AppUtil.getDownloadPath() + "video/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static HttpURLConnection open(String path, String range) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8892" + path).openConnection();
        if (range != null) {
            c.setRequestProperty("Range", range);
        }
        return c;
    }

    private static String body(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = in.read(b)) > 0) {
                out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    @Test
    public void servesPlaylistsSegmentsAndRanges() throws Exception {
        new M3U8HttpServer().execute();
        new M3U8HttpServer().execute(); // a second start is ignored
        File m3u8 = write("1-0.m3u8", "#EXTM3U\n#EXTINF:10,\n0.ts\n");
        File ts = write(".1-0.m3u8_0/0.ts", "0123456789");

        HttpURLConnection c = open(m3u8.getAbsolutePath(), null);
        assertEquals(200, c.getResponseCode());
        assertEquals("application/vnd.apple.mpegurl", c.getContentType());
        assertEquals("#EXTM3U\n#EXTINF:10,\n0.ts\n", body(c));

        c = open(ts.getAbsolutePath(), "bytes=2-5");
        assertEquals(206, c.getResponseCode());
        assertEquals("video/mp2t", c.getContentType());
        assertEquals("bytes 2-5/10", c.getHeaderField("Content-Range"));
        assertEquals("2345", body(c));
    }

    @Test
    public void refusesMissingAndOutsideFiles() throws Exception {
        new M3U8HttpServer().execute();
        assertEquals(404, open(AppUtil.getDownloadPath() + "video/none.ts", null).getResponseCode());
        File outside = File.createTempFile("secret", ".key");
        assertEquals(403, open(outside.getAbsolutePath(), null).getResponseCode());
        assertEquals(403, open(AppUtil.getDownloadPath() + "../shared_prefs/app_info.xml", null).getResponseCode());
    }
}
