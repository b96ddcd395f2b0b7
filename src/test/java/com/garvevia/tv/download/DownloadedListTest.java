/*
 * Downloads all six episodes of video 2001 through the picker's all button, then works on the
 * finished page of MyDownloadActivity. It checks that the six episodes are grouped into one row
 * labelled with the episode count. It then checks that edit, select all and delete remove the
 * records, the first episode's file and the row.
 */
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
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;

import org.junit.After;
import org.junit.Test;

import java.io.File;

/**
 * MyDownloadActivity's finished list: grouped by video, edit, select all, delete. Kept apart from the downloading list's
 * tests, whose held downloads leave the download library's threads behind in that test class's run.
 */
public class DownloadedListTest extends AppTestBase {

    @After
    public void closeActivities() {
        Steps.closeAll();
    }

    @Test
    public void finishedEpisodesAreGroupedAndDeleted() {
        login(SEED_PHONE, SEED_PASSWORD);
        VideoDetailActivity a = Steps.openVideo(2001);
        Steps.becomeVip(a);
        // "All" chains the episodes through DownloadNextEvent, one DownloadService start each.
        Steps.click(Steps.openPicker(a).findViewById(R.id.tv_all));
        // There are six service starts for six episodes; with one fewer, the last episode would
        // have no service and the wait for six finished records could not end.
        for (int ep = 0; ep < 6; ep++) {
            Steps.runDownloadService();
        }
        waitFor("six finished episodes", () -> DownloadMovieService.getInstance().getAllDownloadedMovies().size() == 6);
        // Kept before deletion so that its file path can still be checked once the records are
        // gone.
        DownloadMoviePlay first = Steps.finished(2001, 0);

        MyDownloadActivity list = Steps.open(MyDownloadActivity.class, null);
        ViewPager vp = list.findViewById(R.id.vp);
        // Page 1 of the pager is the finished list; its fragment is found among the activity's
        // fragments by type.
        vp.setCurrentItem(1);
        waitFor("the finished page", () -> vp.getCurrentItem() == 1);
        DownloadedFragment done = (DownloadedFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DownloadedFragment).findFirst().get();
        RecyclerView rv = Steps.find(done.getView(), RecyclerView.class);
        // The list has one row per video, not one per episode.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("共6集", ((TextView) Steps.row(rv, 0).findViewById(R.id.tv_progress)).getText().toString());

        Steps.click(list.findViewById(R.id.tv_right));
        Steps.click(list.findViewById(R.id.tv_all));
        Steps.click(list.findViewById(R.id.tv_del));
        // Waits on the database first, then checks the file, then the adapter, since the list can
        // update after the records are deleted.
        waitFor("the deletion", () -> DownloadMovieService.getInstance().getAllDownloadedMovies().isEmpty());
        assertFalse(new File(first.getFilePath()).exists());
        waitFor("the emptied list", () -> rv.getAdapter().getItemCount() == 0);
        assertTrue(DownloadMovieService.getInstance().getMovieDownloadPlays(2001).isEmpty());
    }
}
