/*
 * Uses MovieService as the history store, emptied before each test. The first test plays a video
 * in VideoDetailActivity and leaves with the back button. It then reads the saved HistoryMovie and
 * reopens the page to check the resume. The second test writes rows directly through save() with
 * chosen ages and checks how ViewHistoryListActivity groups them. It then deletes them with three
 * clicks.
 */
package com.garvevia.tv.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.activity.ViewHistoryListActivity;
import com.garvevia.tv.adapter.ViewHistoryListAdapter;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;
import com.garvevia.tv.player.CookieVideoPlayer;
import com.garvevia.tv.util.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Leaving the video page saves the episode, source and position watched, and reopening it resumes there; the history
 * list groups rows by today, the past seven days and earlier, and deletes a selection.
 */
public class ViewHistoryTest extends AppTestBase {

    /** The history database outlives a test (DBManager holds one session per process), so each starts empty. */
    @Before
    public void clearHistory() {
        // Empties the store one row at a time so rows from an earlier test cannot show up in this
        // one.
        for (HistoryMovie m : MovieService.getInstance().getAllMovies()) MovieService.getInstance().deleteMovies(m);
    }

    private VideoDetailActivity open(String videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoId", videoId);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void leavingSavesTheEpisodeAndReopeningPlaysIt() {
        VideoDetailActivity page = open("2001");
        CookieVideoPlayer player = page.findViewById(R.id.videoplayer);
        waitFor("episode 1", () -> player.getUrl() != null);
        player.findViewById(R.id.cookie_next).performClick();
        // Waiting for the playing state means the clock advance below counts toward episode 2's
        // position.
        waitFor("episode 2 playing", () -> player.getUrl().endsWith("e=2") && player.getCurrentState() == CookieVideoPlayer.CURRENT_STATE_PLAYING);
        // Advancing the main looper 12 seconds is what makes the saved position at least 12_000
        // ms.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        page.findViewById(R.id.layout_back).performClick();
        waitFor("history saved", () -> page.isFinishing() && MovieService.getInstance().getMovie("2001") != null);
        HistoryMovie saved = MovieService.getInstance().getMovie("2001");
        // Episode 2 (e=2) is saved as 1, counted from 0, and source 1 is the first tab's source.
        assertEquals(1, saved.getLastViewJi());
        assertEquals(1, saved.getSource());
        assertTrue(saved.getLastViewTime() >= 12_000);

        CookieVideoPlayer again = open("2001").findViewById(R.id.videoplayer);
        waitFor("restored episode", () -> again.getCurrentState() == CookieVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(server.getBaseUrl() + "/media/plain.m3u8?v=2001&e=2", again.getUrl());
        // The reopened player resumes at the saved position or later.
        assertTrue(again.getGSYVideoManager().getCurrentPosition() >= 12_000);
    }

    private static void save(String videoId, int daysAgo) {
        HistoryMovie m = new HistoryMovie();
        m.setVideoId(videoId);
        m.setTitle("v" + videoId);
        // The L makes the product a long: 30 days is 2_592_000_000 ms, which is past the int
        // maximum of 2_147_483_647 and would overflow in int arithmetic.
        m.setViewTime(DateUtil.getFormatTime(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L)));
        MovieService.getInstance().saveMovie(m);
    }

    @Test
    public void listsByTodaySevenDaysAndOlderAndDeletesTheSelection() {
        // Ages of 0, 3 and 30 days put one row in each of the three groups.
        save("1001", 0);
        save("1002", 3);
        save("1003", 30);
        ViewHistoryListActivity list = Robolectric.buildActivity(ViewHistoryListActivity.class).setup().get();
        ViewHistoryListAdapter adapter = (ViewHistoryListAdapter) ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) titles.add(((HistoryMovie) adapter.getItem(i)).getTitle());
        // Each group heading is itself a HistoryMovie whose title is the heading, so three movies
        // give six rows.
        assertEquals(List.of("今天", "v1001", "七天内", "v1002", "更早", "v1003"), titles);

        // ButterKnife ignores a second click until the main looper has run.
        for (int id : new int[]{R.id.tv_right, R.id.tv_all, R.id.tv_del}) {
            list.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Three rows remain while the store holds no movie, as many rows as there were headings.
        waitFor("deleted", () -> adapter.getItemCount() == 3);
        assertTrue(MovieService.getInstance().getAllMovies().isEmpty());
    }
}
