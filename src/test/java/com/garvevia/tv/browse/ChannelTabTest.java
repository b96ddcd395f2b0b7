/*
 * Covers the 频道 tab. A normal run checks the four channel pages, opens a video from the first
 * grid, then narrows that grid with the 动作 genre on the filter sheet. Two further tests point the
 * app at an address that cannot be reached, at different moments, and check that the filter button
 * opens no sheet. Each restores the server property in finally, because the base class sets it
 * only once per class.
 */
package com.garvevia.tv.browse;

import static com.garvevia.tv.browse.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MainActivity;
import com.garvevia.tv.dialogfragment.MainChannelTypeDialogFragment;
import com.garvevia.tv.fragment.MainChannelFragment;
import com.garvevia.tv.fragment.MainIndexTypeFragment;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * The 频道 tab: one grid per channel from videoChannels (their titles go to App.titles), a video opens its page,
 * and the filter sheet narrows the grid.
 */
public class ChannelTabTest extends AppTestBase {

    @Test
    public void channelGridOpensAVideoAndTheFilterNarrowsIt() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.tab_main), "频道");
        // The stub server lists four channels, so four channel pages appear.
        waitFor("channel pages", () -> count(main, MainIndexTypeFragment.class) == 4);
        // App.titles is static and holds the channel titles in order.
        assertEquals(Arrays.asList("电影", "电视剧", "综艺", "动漫"), App.titles);
        View page = fragment(main, MainChannelFragment.class).getView();
        // The first channel page is 电影.
        RecyclerView grid = fragment(main, MainIndexTypeFragment.class).getView().findViewById(R.id.rv_refresh_list);
        // The grid shows four videos before the filter, among them 星际归途.
        waitFor("电影 grid", () -> grid.getAdapter().getItemCount() == 4 && text(grid, "星际归途") != null);
        tap(grid, "星际归途");
        assertEquals("1003", nextStarted().getStringExtra("videoId"));

        page.findViewById(R.id.iv_main_index_choose_type).performClick();
        // The sheet is found by its fragment tag.
        waitFor("filter sheet", () -> tagged(main, "chooseType") != null);
        MainChannelTypeDialogFragment sheet = (MainChannelTypeDialogFragment) tagged(main, "chooseType");
        waitFor("genres", () -> text(sheet.getView(), "动作") != null);
        tap(sheet.getView(), "动作");
        sheet.getView().findViewById(R.id.btn_choose_type).performClick();
        // Filtering by 动作 leaves only 夜色追踪, so 星际归途 must be gone.
        waitFor("filtered grid", () -> grid.getAdapter().getItemCount() == 1 && text(grid, "夜色追踪") != null);
        assertNull(text(grid, "星际归途"));
    }

    @Test
    public void filterBeforeTheChannelsLoadIsIgnored() {
        // Port 1 on the local host refuses the connection.
        System.setProperty("garvevia.server", "http://127.0.0.1:1"); // the channel request fails
        try {
            MainActivity main = startMain();
            tap(main.findViewById(R.id.tab_main), "频道");
            fragment(main, MainChannelFragment.class).getView().findViewById(R.id.iv_main_index_choose_type).performClick();
            // Checked at once: without channels, the tap opens nothing.
            assertNull(tagged(main, "chooseType"));
        } finally {
            System.setProperty("garvevia.server", server.getBaseUrl());
        }
    }

    @Test
    public void filterAfterTheGridFailedToLoadIsIgnored() {
        MainActivity main;
        // While the test holds the store's lock, the server holds its answers. The address is
        // switched inside the lock, so the channel list comes from the server but the grids ask
        // the dead address.
        synchronized (server.getStore()) { // the server answers once the app has asked for the channels
            main = startMain();
            System.setProperty("garvevia.server", "http://127.0.0.1:1"); // each grid's first request fails
        }
        try {
            tap(main.findViewById(R.id.tab_main), "频道");
            waitFor("channel pages", () -> count(main, MainIndexTypeFragment.class) == 4);
            fragment(main, MainChannelFragment.class).getView().findViewById(R.id.iv_main_index_choose_type).performClick();
            // Runs anything the click posted before the test checks that no sheet appeared.
            ShadowLooper.idleMainLooper();
            assertNull(tagged(main, "chooseType"));
        } finally {
            System.setProperty("garvevia.server", server.getBaseUrl());
        }
    }
}
