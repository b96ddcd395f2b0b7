/*
 * Each test starts with the ad row on and waits in openTab for the first page of the 推荐 tab. One
 * test taps the ad, which opens a web address and records a bannerClick on the server, then
 * scrolls to load the last page. The other taps three banners, each opening by its own type.
 * Counts come from the stub server's seven albums at five per page.
 */
package com.garvevia.tv.browse;

import static com.garvevia.tv.browse.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvevia.tv.App;
import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.ExplorerDetailActivity;
import com.garvevia.tv.activity.MainActivity;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.bean.AppConfig;
import com.garvevia.tv.fragment.MainIndexRecommendFragment;
import com.garvevia.tv.widget.MyRecyclerView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

/**
 * The 推荐 tab: banner row, the ad row when homeAdBanner is 1, then albums paged five at a time until isLast; a
 * banner opens by its type.
 */
public class RecommendTabTest extends AppTestBase {
    /**
     * Set in openTab for each test.
     */
    private MainActivity main;
    private MyRecyclerView list;

    @Before
    public void openTab() {
        // homeAdBanner 1 adds the ad row counted in the first page.
        App.getInstance().setAppConfig(new Gson().fromJson("{homeAdBanner:1}", AppConfig.class));
        main = startMain();
        list = fragment(main, MainIndexRecommendFragment.class).getView().findViewById(R.id.rv_refresh_list);
        // banner + ad + the first 5 of the 7 albums
        waitFor("first page", () -> list.getAdapter().getItemCount() == 7);
    }

    @Test
    public void showsAdAndAlbumsAndPagesToTheLast() {
        waitFor("rows laid out", () -> text(list, "本周热映") != null);
        // The ad image opens its link with a VIEW intent to a page on the stub server.
        list.findViewById(R.id.iv_ad).performClick();
        Intent ad = nextStarted();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals(server.getBaseUrl() + "/web/ad.html", ad.getDataString());
        // The click is reported to the server off the main thread, so the test waits for the
        // record before reading it.
        waitFor("bannerClick", () -> server.getStore().recorded("bannerClick").size() == 1);
        assertEquals("2", server.getStore().recorded("bannerClick").get(0).get("id").getAsString());

        // Scrolling to the end loads the last two albums: 7 rows plus 2 makes 9.
        list.scrollBy(0, 100000);
        waitFor("last page", () -> list.getAdapter().getItemCount() == 9);
        // isLast: scrolling on asks for nothing more
        list.scrollBy(0, -200);
        list.scrollBy(0, 100000);
        // A condition that is already true runs the main looper once, so a load started by the
        // scroll gets posted.
        waitFor("idle", () -> true);
        assertEquals(9, list.getAdapter().getItemCount());
    }

    @Test
    public void aBannerOpensByItsType() {
        // Position 0 is the banner row.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        waitFor("banner pages", () -> text(row.itemView, "会员公告") != null && text(row.itemView, "长河落日") != null);
        tapBanner(row.itemView, "长河落日");
        Intent video = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1001", video.getStringExtra("videoId"));
        // The 本周热映 banner opens an album, and 会员公告 opens a web page.
        tapBanner(row.itemView, "本周热映");
        Intent album = nextStarted();
        assertEquals(ExplorerDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("1", album.getStringExtra("albumId"));
        tapBanner(row.itemView, "会员公告");
        assertEquals(server.getBaseUrl() + "/web/notice.html", nextStarted().getDataString());
    }

    /** Taps the image of the banner page titled title. */
    private static void tapBanner(View row, String title) {
        // Climbs from the title view to the banner pager's direct child, so the tap hits that
        // banner page's own image.
        View page = text(row, title);
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        page.findViewById(R.id.iv_img).performClick();
    }
}
