/*
 * Tests the downloading page of MyDownloadActivity. The first test holds an episode's media
 * mid-download, then pauses, resumes and deletes it from its row and the edit bar. It checks each
 * step through the row's state text, the count of recorded realPlayUrl requests and the files on
 * disk. The second test opens the simultaneous-download picker from the count label and checks
 * that the picked count reaches AppInfoSPManager and the label. Steps.runDownloadService stands in
 * for the system starting each requested DownloadService.
 */
package com.garvevia.tv.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MyDownloadActivity;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.fragment.DownloadingFragment;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/** MyDownloadActivity's downloading list: pause, resume, delete and the download count (the finished list: DownloadedListTest). */
public class DownloadListsTest extends AppTestBase {

    /**
     * Releases the held media that either test may have set, then closes what Steps opened and
     * empties the download tables.
     */
    @After
    public void closeActivities() {
        server.setMediaHeld(false);
        Steps.closeAll();
    }

    /**
     * Binds row 0 afresh from the adapter on each call, so repeated reads inside a wait see the
     * latest state text.
     */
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
        // Holding the media keeps the episode in the downloading state, so the list has a running
        // row to pause.
        server.setMediaHeld(true);
        // Picks episode index 1, the same episode just played on source page 1.
        Steps.clickInList(Steps.openPicker(a), 1);
        Steps.runDownloadService();
        waitFor("the downloading record", () -> DownloadMovieService.getInstance().getAllDownloadingMovies().size() == 1);
        DownloadMoviePlay play = DownloadMovieService.getInstance().getAllDownloadingMovies().get(0);
        // The segment directory beside the playlist, named after the 2003-1.m3u8 file; it must
        // outlive pause and resume and be gone after deletion.
        File parts = new File(new File(play.getFilePath()).getParentFile(), ".2003-1.m3u8_0");

        MyDownloadActivity list = Steps.open(MyDownloadActivity.class, null);
        DownloadingFragment ing = (DownloadingFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadingFragment).findFirst().get();
        RecyclerView rv = Steps.find(ing.getView(), RecyclerView.class);
        waitFor("the running row", () -> "正在下载".equals(state(rv)));
        // A tap on the running row pauses it, and each tap is followed by a service start because
        // the toggle asks for a new DownloadService.
        Steps.row(rv, 0).performClick();
        Steps.runDownloadService();
        waitFor("the paused row", () -> "已暂停".equals(state(rv)));
        // Counts the realPlayUrl requests so far; the resume must resolve the play URL exactly
        // once more.
        int resolved = server.getStore().recorded("realPlayUrl").size();
        Steps.row(rv, 0).performClick();
        Steps.runDownloadService();
        waitFor("the resumed row", () -> "正在下载".equals(state(rv)));
        assertEquals(resolved + 1, server.getStore().recorded("realPlayUrl").size());
        // Pausing and resuming keep the partial segments on disk.
        assertTrue(parts.exists());

        // Edit mode, select all, then delete; Steps.click idles the looper between taps so that
        // each tap is accepted.
        Steps.click(list.findViewById(R.id.tv_right));
        Steps.click(list.findViewById(R.id.tv_all));
        Steps.click(list.findViewById(R.id.tv_del));
        waitFor("the emptied list", () -> rv.getAdapter().getItemCount() == 0);
        assertTrue(DownloadMovieService.getInstance().getMovieDownloadPlays(2003).isEmpty());
        // Deletion removes both the segment directory and the playlist file.
        assertFalse(parts.exists() || new File(play.getFilePath()).exists());
    }

    /** The count label opens SelectVideoDownloadCountFragment; the picked count is stored and shown on the label. */
    @Test
    public void downloadCountIsPickedFromTheLabel() {
        login(SEED_PHONE, SEED_PASSWORD);
        VideoDetailActivity a = Steps.openVideo(2003);
        Steps.becomeVip(a);
        // Held media keeps the record in the downloading list while the label is checked.
        server.setMediaHeld(true);
        Steps.clickInList(Steps.openPicker(a), 0);
        Steps.runDownloadService();
        waitFor("the downloading record", () -> DownloadMovieService.getInstance().getAllDownloadingMovies().size() == 1);

        MyDownloadActivity list = Steps.open(MyDownloadActivity.class, null);
        TextView label = list.findViewById(R.id.tv_count);
        // Three is the count shown before any choice is made.
        assertEquals("同时下载个数 3", label.getText().toString());
        Steps.click(label);
        Fragment picker = list.getSupportFragmentManager().findFragmentByTag("SelectVideoDownloadCountFragment");
        waitFor("the count picker", () -> picker.getView() != null);
        // Binds row 1 of the picker's list and taps its tv_density view; the asserts expect this
        // to mean two simultaneous downloads.
        Steps.row(Steps.find(picker.getView(), RecyclerView.class), 1).findViewById(R.id.tv_density).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, AppInfoSPManager.getInstance().getDownloadTaskNum());
        assertEquals("同时下载个数 2", label.getText().toString());
    }
}
