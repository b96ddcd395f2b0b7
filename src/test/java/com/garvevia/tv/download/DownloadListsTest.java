package com.garvevia.tv.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MyDownloadActivity;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.fragment.DownloadedFragment;
import com.garvevia.tv.fragment.DownloadingFragment;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;

import org.junit.After;
import org.junit.Test;

import java.io.File;

/** MyDownloadActivity's lists: the downloading one (pause, resume, delete); the finished one (grouped, edit, select all, delete). */
public class DownloadListsTest extends AppTestBase {

    @After
    public void closeActivities() {
        server.setMediaHeld(false);
        Steps.closeAll();
    }

    private static String state(RecyclerView rv) {
        return ((TextView) Steps.row(rv, 0).findViewById(R.id.tv_download_state)).getText().toString();
    }

    /** An episode held mid-download is paused from its row, resumed through sign → getRealPlayUrl → url, deleted. */
    @Test
    public void downloadingEpisodeIsPausedResumedAndDeleted() {
        login(SEED_PHONE, SEED_PASSWORD);
        VideoDetailActivity a = Steps.openVideo(2003);
        Steps.becomeVip(a);
        Steps.playOnSource(a, 1, 1);
        server.setMediaHeld(true);
        Steps.clickInList(Steps.openPicker(a), 1);
        Steps.runDownloadService();
        waitFor("the downloading record", () -> DownloadMovieService.getInstance().getAllDownloadingMovies().size() == 1);
        DownloadMoviePlay play = DownloadMovieService.getInstance().getAllDownloadingMovies().get(0);
        File parts = new File(new File(play.getFilePath()).getParentFile(), ".2003-1.m3u8_0");

        MyDownloadActivity list = Steps.open(MyDownloadActivity.class, null);
        DownloadingFragment ing = (DownloadingFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadingFragment).findFirst().get();
        RecyclerView rv = Steps.find(ing.getView(), RecyclerView.class);
        waitFor("the running row", () -> "正在下载".equals(state(rv)));
        Steps.row(rv, 0).performClick();
        Steps.runDownloadService();
        waitFor("the paused row", () -> "已暂停".equals(state(rv)));
        int resolved = server.getStore().recorded("realPlayUrl").size();
        Steps.row(rv, 0).performClick();
        Steps.runDownloadService();
        waitFor("the resumed row", () -> "正在下载".equals(state(rv)));
        assertEquals(resolved + 1, server.getStore().recorded("realPlayUrl").size());
        assertTrue(parts.exists());

        Steps.click(list.findViewById(R.id.tv_right));
        Steps.click(list.findViewById(R.id.tv_all));
        Steps.click(list.findViewById(R.id.tv_del));
        waitFor("the emptied list", () -> rv.getAdapter().getItemCount() == 0);
        assertTrue(DownloadMovieService.getInstance().getMovieDownloadPlays(2003).isEmpty());
        assertFalse(parts.exists() || new File(play.getFilePath()).exists());
    }

    @Test
    public void finishedEpisodesAreGroupedAndDeleted() {
        login(SEED_PHONE, SEED_PASSWORD);
        VideoDetailActivity a = Steps.openVideo(2001);
        Steps.becomeVip(a);
        // "All" chains the episodes through DownloadNextEvent, one DownloadService start each.
        Steps.click(Steps.openPicker(a).findViewById(R.id.tv_all));
        for (int ep = 0; ep < 6; ep++) {
            Steps.runDownloadService();
        }
        waitFor("six finished episodes", () -> DownloadMovieService.getInstance().getAllDownloadedMovies().size() == 6);
        DownloadMoviePlay first = Steps.finished(2001, 0);

        MyDownloadActivity list = Steps.open(MyDownloadActivity.class, null);
        ViewPager vp = list.findViewById(R.id.vp);
        vp.setCurrentItem(1);
        waitFor("the finished page", () -> vp.getCurrentItem() == 1);
        DownloadedFragment done = (DownloadedFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadedFragment).findFirst().get();
        RecyclerView rv = Steps.find(done.getView(), RecyclerView.class);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("共6集", ((TextView) Steps.row(rv, 0).findViewById(R.id.tv_progress)).getText().toString());

        Steps.click(list.findViewById(R.id.tv_right));
        Steps.click(list.findViewById(R.id.tv_all));
        Steps.click(list.findViewById(R.id.tv_del));
        waitFor("the deletion", () -> DownloadMovieService.getInstance().getAllDownloadedMovies().isEmpty());
        assertFalse(new File(first.getFilePath()).exists());
        waitFor("the emptied list", () -> rv.getAdapter().getItemCount() == 0);
        assertTrue(DownloadMovieService.getInstance().getMovieDownloadPlays(2001).isEmpty());
    }
}
