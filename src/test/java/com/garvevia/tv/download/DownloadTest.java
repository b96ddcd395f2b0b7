/*
 * Checks finished downloads from the video page for two seeded videos, after the seed user buys
 * VIP through the coin exchange. The first test follows a resolved source to a playlist at the
 * fixed download path. It checks the record's source, its key flag and the stored title. The
 * second test downloads a playlist carrying #EXT-X-KEY and reads both the local copy and its key
 * back over HTTP from M3U8HttpServer on the loopback address.
 */
package com.garvevia.tv.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.server.M3U8HttpServer;
import com.garvevia.tv.util.DownloadUtil;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Downloading from the video page, which only a VIP (reached through the coin exchange) may do. */
public class DownloadTest extends AppTestBase {

    @After
    public void closeActivities() {
        Steps.closeAll();
    }

    /**
     * Reads the whole response body as UTF-8 text; try-with-resources closes the stream on return
     * and on an exception.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Source 101 resolves sign → getRealPlayUrl → url; the master playlist is followed to its media playlist. */
    @Test
    public void downloadsAnEpisodeOfAResolvedSource() {
        login(SEED_PHONE, SEED_PASSWORD);
        VideoDetailActivity a = Steps.openVideo(2003);
        Steps.becomeVip(a);
        // Makes episode 1 on source page 1 the playing source, so the download of episode 1 below
        // is recorded with source 101.
        Steps.playOnSource(a, 1, 1);
        DownloadMoviePlay play = Steps.download(a, 2003, 1);

        // The playlist is stored under the download directory as video id, dash and episode index:
        // for video 2003, episode 1 this gives 2003-1.m3u8.
        assertEquals(DownloadUtil.DOWNLOAD_DIR + DownloadUtil.DOWNLOAD_SUB_DIR + "2003-1.m3u8", play.getFilePath());
        assertEquals(101, play.getSource());
        // 0 marks a playlist without a key; the keyed test expects 1.
        assertEquals(0, play.getIsKeyMovie());
        assertTrue(new File(play.getFilePath()).length() > 0);
        assertEquals("东京物语", DownloadMovieService.getInstance().getDownloadMovieInfo("2003").getTitle());
    }

    /** An #EXT-X-KEY playlist is flagged, and the local copy names a key the local server hands out. */
    @Test
    public void keyedPlaylistKeepsItsKeyLocally() throws Exception {
        login(SEED_PHONE, SEED_PASSWORD);
        VideoDetailActivity a = Steps.openVideo(2002);
        Steps.becomeVip(a);
        DownloadMoviePlay play = Steps.download(a, 2002, 0);
        assertEquals(1, play.getIsKeyMovie());

        // Starts the local server, which serves each record by its file path appended to host and
        // port.
        new M3U8HttpServer().execute();
        String local = fetch("http://127.0.0.1:8892" + play.getFilePath());
        // Captures the key line's URI attribute, which must be a path that the same server
        // answers.
        Matcher key = Pattern.compile("#EXT-X-KEY:.*URI=\"([^\"]+)\"").matcher(local);
        assertTrue(local, key.find());
        assertEquals("garvevia-stubkey", fetch("http://127.0.0.1:8892" + key.group(1)));
    }
}
