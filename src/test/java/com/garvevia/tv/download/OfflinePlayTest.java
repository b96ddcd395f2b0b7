/*
 * Downloads all six episodes of video 2001 in five repeated rounds. Each round taps episodes 1 and
 * 2 singly and then the picker's all button, and afterwards fetches every episode's playlist from
 * the local M3U8HttpServer. After the rounds the test opens the finished page and taps the first
 * episode inside the video's row. It then checks that the VideoDownloadDetailActivity this starts
 * plays that episode's local URL. Between rounds, what the previous round opened is closed, the
 * records are deleted and Aria's tasks are cancelled, so each round starts empty.
 */
package com.garvevia.tv.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MyDownloadActivity;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.activity.VideoDownloadDetailActivity;
import com.garvevia.tv.fragment.DownloadedFragment;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.server.M3U8HttpServer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.After;
import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Finished episodes are playlists on the local m3u8 server; one, tapped in the downloaded list, plays from there. */
public class OfflinePlayTest extends AppTestBase {

    @After
    public void closeActivities() {
        Steps.closeAll();
    }

    /**
     * Reads the whole body of a URL as UTF-8 text, closing the stream on return and on an
     * exception.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Episodes 1 and 2, then "all": every episode, also those Aria queues, is kept as a playlist the local server serves. */
    @Test
    public void playsADownloadedEpisodeFromTheLocalServer() throws Exception {
        login(SEED_PHONE, SEED_PASSWORD);
        new M3U8HttpServer().execute(); // as MainActivity starts it
        for (int round = 0; round < 5; round++) { // the fault showed in about one round of four
            // Before rounds 1 to 4, closeAll destroys the opened activities and services and
            // deletes the download records. Every Aria task is then cancelled, and the wait holds
            // until getTaskList answers null.
            if (round > 0) {
                Steps.closeAll();
                for (DownloadEntity e : Aria.download(this).getTaskList()) Aria.download(this).load(e.getId()).cancel(true);
                waitFor("the emptied download library", () -> Aria.download(this).getTaskList() == null);
            }
            VideoDetailActivity a = Steps.openVideo(2001);
            // VIP is bought only in round 0; the later rounds open the picker without buying it
            // again.
            if (round == 0) Steps.becomeVip(a);
            View picker = Steps.openPicker(a);
            Steps.clickInList(picker, 0);
            Steps.runDownloadService();
            Thread.sleep(1100); // the picker takes one episode tap a second
            Steps.clickInList(picker, 1);
            Steps.runDownloadService();
            Steps.click(picker.findViewById(R.id.tv_all));
            // Episodes 2 to 5 each need one more service start, since episodes 0 and 1 already had
            // theirs above.
            for (int ep = 2; ep < 6; ep++) Steps.runDownloadService();
            waitFor("six finished episodes", () -> DownloadMovieService.getInstance().getAllDownloadedMovies().size() == 6);
            // Each playlist must begin with #EXTM3U and name .ts segments; the message names the
            // round and episode that failed.
            for (int ep = 0; ep < 6; ep++) {
                String m3u8 = fetch("http://127.0.0.1:8892" + Steps.finished(2001, ep).getFilePath());
                assertTrue("round " + round + ", episode " + ep, m3u8.startsWith("#EXTM3U") && m3u8.contains(".ts"));
            }
        }
        DownloadMoviePlay play = Steps.finished(2001, 0);

        MyDownloadActivity list = Steps.open(MyDownloadActivity.class, null);
        ViewPager vp = list.findViewById(R.id.vp);
        vp.setCurrentItem(1);
        waitFor("the finished page", () -> vp.getCurrentItem() == 1);
        DownloadedFragment done = (DownloadedFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadedFragment).findFirst().get();
        // The finished row holds a nested episode list, whose first row is bound and tapped.
        RecyclerView episodes = Steps.row(Steps.find(done.getView(), RecyclerView.class), 0).findViewById(R.id.rv_newmoviewdoloaded);
        Steps.row(episodes, 0).performClick();
        // Robolectric only records the started intent, so the activity is built from it below
        // through Steps.open.
        Intent open = shadowOf(list).getNextStartedActivity();

        VideoDownloadDetailActivity v = Steps.open(VideoDownloadDetailActivity.class, open);
        String url = "http://127.0.0.1:8892" + play.getFilePath();
        StandardGSYVideoPlayer player = Steps.find(v.getWindow().getDecorView(), StandardGSYVideoPlayer.class);
        waitFor("the local episode", () -> url.equals(player.getCurrentPlayer().getUrl()));
        // 2 is the finished state, the same value Steps.finished tests for.
        assertEquals(2, play.getDownloadState());
    }
}
