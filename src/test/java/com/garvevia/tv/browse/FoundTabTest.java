/*
 * Covers the 发现 tab. It opens a video from the 电影 ranking, then reselects the time span and the
 * channel through two tagged choosers and checks the new list and both labels. Last it opens an
 * album from the 演员 type page.
 */
package com.garvevia.tv.browse;

import static com.garvevia.tv.browse.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MainActivity;
import com.garvevia.tv.fragment.CookieFoundFragment;
import com.garvevia.tv.fragment.FoundRankFragment;

import org.junit.Test;

/**
 * The 发现 tab: the 电影 ranking, re-chosen by time span and channel; a type page (演员) lists its albums and
 * opens one.
 */
public class FoundTabTest extends AppTestBase {

    @Test
    public void rankingFollowsTheChoosersAndTypePagesOpenAlbums() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.tab_main), "发现");
        View found = fragment(main, CookieFoundFragment.class).getView();
        View rank = fragment(main, FoundRankFragment.class).getView();
        RecyclerView list = rank.findViewById(R.id.rv_refresh_list);
        // The 电影 ranking starts with four entries.
        waitFor("电影 ranking", () -> list.getAdapter().getItemCount() == 4 && text(list, "夜色追踪") != null);
        tap(list, "夜色追踪");
        assertEquals("1002", nextStarted().getStringExtra("videoId"));

        // tv_rank_more opens the time-span chooser and tv_rank_text opens the channel chooser;
        // choose waits for each before tapping.
        rank.findViewById(R.id.tv_rank_more).performClick();
        choose(main, "ChooseRankDate", "全部排行榜");
        rank.findViewById(R.id.tv_rank_text).performClick();
        choose(main, "ChooseRankType", "动漫");
        // The 动漫 ranking has three entries; the labels then show the two choices made.
        waitFor("动漫 ranking", () -> list.getAdapter().getItemCount() == 3 && text(list, "少年剑客") != null);
        assertEquals("全部", ((android.widget.TextView) rank.findViewById(R.id.tv_rank_more)).getText().toString());
        assertEquals("动漫排行榜", ((android.widget.TextView) rank.findViewById(R.id.tv_rank_text)).getText().toString());

        tap(found.findViewById(R.id.rv_cookie_found_type), "演员");
        waitFor("actor albums", () -> text(found, "演员·李青") != null);
        tap(found, "演员·李青");
        Intent album = nextStarted();
        // 4 is the albumId the stub server gives 演员·李青.
        assertEquals("4", album.getStringExtra("albumId"));
    }

    /**
     * Waits until the dialog with this tag exists, has its view, and shows the item, since the
     * dialog's content may load after it opens; then taps the item.
     */
    private static void choose(MainActivity main, String tag, String item) {
        waitFor(tag, () -> tagged(main, tag) != null && tagged(main, tag).getView() != null
                && text(tagged(main, tag).getView(), item) != null);
        tap(tagged(main, tag).getView(), item);
    }
}
