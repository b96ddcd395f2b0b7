/*
 * Opens VideoDetailActivity for videos the test server knows and follows two things as episodes
 * change: the player's URL and the "videoClick" reports the server records. clearHistory empties
 * the history before each test so a saved position cannot change which episode starts. clicks()
 * filters the recorded reports by video id. The record keeps reports from earlier tests in the
 * class, so one test counts from a baseline.
 */
package com.garvevia.tv.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.adapter.FragmentPagerAdapterCompat;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;
import com.garvevia.tv.player.CookieVideoPlayer;
import com.garvevia.tv.widget.SlidingTabLayout;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The video page loads a video, plays its first episode of the direct source, reports the play and moves on to
 * the next episode; a source of 100 or more is resolved through sign, playVideoPost and url.
 */
public class VideoPlayTest extends AppTestBase {

    /** The history database outlives a test (DBManager holds one session per process), so each starts empty. */
    @Before
    public void clearHistory() {
        // Deletes the rows one by one through MovieService, since each test expects an empty
        // history.
        for (HistoryMovie m : MovieService.getInstance().getAllMovies()) MovieService.getInstance().deleteMovies(m);
    }

    private VideoDetailActivity open(String videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoId", videoId);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    private static List<JsonObject> clicks(String videoId) {
        // Keeps the reports for one video in recorded order, so get(1) is its second report.
        return server.getStore().recorded("videoClick").stream().filter(o -> o.get("videoId").getAsString().equals(videoId))
                .collect(Collectors.toList());
    }

    @Test
    public void playsTheFirstEpisodeThenTheNext() {
        VideoDetailActivity activity = open("2001");
        CookieVideoPlayer player = activity.findViewById(R.id.videoplayer);
        // The wait needs both the URL and one report, so episode 1's report is in before next is
        // clicked.
        waitFor("episode 1", () -> player.getUrl() != null && clicks("2001").size() == 1);
        assertEquals(server.getBaseUrl() + "/media/plain.m3u8?v=2001&e=1", player.getUrl());

        player.findViewById(R.id.cookie_next).performClick();
        waitFor("episode 2", () -> clicks("2001").size() == 2);
        assertEquals(server.getBaseUrl() + "/media/plain.m3u8?v=2001&e=2", player.getUrl());
        // The URL's e=2 shows episode 2 while its report has jishu "1", so jishu counts episodes
        // from 0.
        assertEquals("1", clicks("2001").get(1).get("jishu").getAsString());
    }

    @Test
    public void anEpisodePickedOnTheFullScreenListIsCountedOnce() throws Exception {
        int before = clicks("2001").size(); // the stub server serves the whole class
        VideoDetailActivity activity = open("2001");
        CookieVideoPlayer player = activity.findViewById(R.id.videoplayer);
        waitFor("episode 1", () -> player.getUrl() != null && clicks("2001").size() == before + 1);
        // cookie_select opens a popup window, and its episode list is reached through the latest
        // popup's content view.
        player.findViewById(R.id.cookie_select).performClick();
        RecyclerView picks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recycleView);
        // Position 2 is the third episode, and its view holder exists only once the list has laid
        // out.
        waitFor("the episode list", () -> picks.findViewHolderForAdapterPosition(2) != null);
        picks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_ji).performClick();
        waitFor("episode 3", () -> player.getUrl().endsWith("e=3") && clicks("2001").size() >= before + 2);
        // The wait accepts more than two reports, so the sleep and idle let any late report arrive
        // and the exact count then catches a second report for the picked episode.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 2, clicks("2001").size());
    }

    @Test
    public void resolvesASourceOf100OrMoreThroughThePlayServer() {
        VideoDetailActivity activity = open("4001");
        CookieVideoPlayer player = activity.findViewById(R.id.videoplayer);
        waitFor("episode 1", () -> player.getUrl() != null);

        // The second tab is source 101, whose play urls only the play server can resolve.
        ((SlidingTabLayout) activity.findViewById(R.id.stl_video_detail_yuan)).setCurrentTab(1);
        ViewPager pager = activity.findViewById(R.id.vp_video_detail_ji);
        // Fragment 1 belongs to the second tab, and its rv_fragment lists the episodes of source
        // 101.
        RecyclerView list = ((FragmentPagerAdapterCompat) pager.getAdapter()).getFragment(1).getView().findViewById(R.id.rv_fragment);
        waitFor("episode list", () -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_ji).performClick();

        // The "&q=" part appears only once the play server's answer has been applied; here it
        // gives episode 3 at q=FHD.
        waitFor("resolved url", () -> player.getUrl().contains("&q="));
        assertEquals(server.getBaseUrl() + "/media/plain.m3u8?v=4001&e=3&q=FHD", player.getUrl());
        // The player sends the test server's base URL plus "/" as its Referer header.
        assertEquals(server.getBaseUrl() + "/", player.getMapHeadData().get("Referer"));
    }
}
