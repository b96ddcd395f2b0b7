/*
 * Logs in, turns the ad row off, then opens the 本周热映 album from the 推荐 tab through its "more"
 * link. On the album screen it checks the video count, opens one video, and shares the album. The
 * share is checked through the server's coin balance rather than anything on screen.
 */
package com.garvevia.tv.browse;

import static com.garvevia.tv.browse.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.ExplorerDetailActivity;
import com.garvevia.tv.activity.MainActivity;
import com.garvevia.tv.bean.AppConfig;
import com.garvevia.tv.fragment.MainIndexRecommendFragment;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * An album of the 推荐 tab opens ExplorerDetailActivity with the album's videos; a video opens its page and a
 * share completes the share task ("7") for 15 coins.
 */
public class AlbumPageTest extends AppTestBase {

    @Test
    public void albumListsItsVideosAndItsShareEarnsCoins() {
        login(SEED_PHONE, SEED_PASSWORD);
        // homeAdBanner 0 keeps the ad row out of the list.
        App.getInstance().setAppConfig(new Gson().fromJson("{homeAdBanner:0}", AppConfig.class));
        MainActivity main = startMain();
        View list = fragment(main, MainIndexRecommendFragment.class).getView().findViewById(R.id.rv_refresh_list);
        waitFor("albums", () -> text(list, "本周热映") != null);
        // The title sits deep in the album row, so the loop climbs its parents until it reaches
        // the ancestor that also holds the tv_more link.
        View row = text(list, "本周热映");
        while (row.findViewById(R.id.tv_more) == null) row = (View) row.getParent();
        row.findViewById(R.id.tv_more).performClick();
        Intent open = nextStarted();
        assertEquals(ExplorerDetailActivity.class.getName(), open.getComponent().getClassName());

        ExplorerDetailActivity album = Robolectric.buildActivity(ExplorerDetailActivity.class, open).setup().get();
        RecyclerView videos = album.findViewById(R.id.view_movie_list);
        // The album holds four videos; the adapter is waited for because it is set only once the
        // list has loaded.
        waitFor("album videos", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 4);
        waitFor("laid out", () -> text(videos, "夜色追踪") != null);
        tap(videos, "夜色追踪");
        // 1002 is the videoId the stub server gives 夜色追踪.
        assertEquals("1002", nextStarted().getStringExtra("videoId"));

        album.findViewById(R.id.iv_share).performClick();
        // The seed balance of 1200 plus the share task's 15 coins gives 1215, read back from the
        // server.
        waitFor("share task", () -> HttpApiServiceProvider.getInstance().provideApiService().coinBalance()
                .toBlocking().single().getData().getCoin() == 1215);
    }
}
