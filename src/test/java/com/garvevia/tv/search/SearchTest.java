/*
 * Opens the search screen from the main screen's header and drives it against the stub server
 * through its keyword box, search button and fragments. Every opened search activity is kept as a
 * controller in opened, so teardown can pause, stop and destroy it. The tests close screens this
 * way because a live search screen would still take keyword events in a later step. The tests
 * cover hot keywords, an empty keyword and one with no match, result rows opening the video page,
 * and the comma-separated history in AppInfoSPManager. They also cover a missing-title report
 * whose reply arrives after its dialog closed. Helpers such as startMain, waitFor, text, tap,
 * fragment and tagged come from the base class or the statically imported Screens.
 */
package com.garvevia.tv.search;

import static com.garvevia.tv.browse.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MainActivity;
import com.garvevia.tv.activity.SearchActivity;
import com.garvevia.tv.fragment.MainIndexTypeFragment;
import com.garvevia.tv.fragment.MainSearchHistoryFragment;
import com.garvevia.tv.fragment.MainSearchResultFragment;
import com.garvevia.tv.fragment.MainSearchTypeFragment;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.widget.FanqieCaptch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Search from the main header: hot keyword pages per channel, an empty keyword refused, a keyword with results
 * that open the video page, one without, and the history kept across searches until cleared.
 */
public class SearchTest extends AppTestBase {
    private final List<ActivityController<SearchActivity>> opened = new ArrayList<>();

    /** Leaves the search screens, as back does, so they no longer take keyword events. */
    @After
    public void closeSearches() {
        for (ActivityController<SearchActivity> c : opened) c.pause().stop().destroy();
    }

    private SearchActivity openSearch() {
        MainActivity main = startMain();
        // The four channel fragments must exist before the header's search icon is clicked.
        waitFor("channels", () -> count(main, MainIndexTypeFragment.class) == 4);
        main.findViewById(R.id.iv_main_search).performClick();
        Intent open = nextStarted();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        // The controller, not just the activity, is kept so the screen can be driven through
        // pause, stop and destroy later.
        opened.add(Robolectric.buildActivity(SearchActivity.class, open).setup());
        return opened.get(opened.size() - 1).get();
    }

    private static void search(SearchActivity s, String keyword) {
        ((EditText) s.findViewById(R.id.et_content)).setText(keyword);
        // Idling lets the screen react to the new text before the button is pressed. The same
        // button acts as cancel once results are shown, as the later steps use.
        ShadowLooper.idleMainLooper();
        s.findViewById(R.id.btn_search).performClick();
    }

    @Test
    public void searchesTwoKeywordsAndOpensAResult() {
        // An empty history makes the stored keyword strings asserted below exact.
        AppInfoSPManager.getInstance().setSearchKeywords("");
        SearchActivity s = openSearch();
        ViewPager hot = s.findViewById(R.id.vp);
        waitFor("hot keywords", () -> hot.getAdapter().getCount() == 4
                && text(fragment(s, MainSearchTypeFragment.class).getView(), "长安密案") != null);

        // The empty keyword is refused with a toast and never stored; the history assertions below
        // show no empty entry.
        search(s, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        search(s, "李青");
        RecyclerView results = fragment(s, MainSearchResultFragment.class).getView().findViewById(R.id.rv_refresh_list);
        waitFor("李青 results", () -> results.getAdapter().getItemCount() == 3 && text(results, "长河落日") != null);
        assertNotNull(text(results, "导演:陈默"));
        assertNotNull(text(results, "主演:李青,王岚"));
        tap(results, "长河落日");
        // The tapped row's video id travels to the video page as the "videoId" extra.
        assertEquals("1001", nextStarted().getStringExtra("videoId"));

        s.findViewById(R.id.btn_search).performClick(); // 取消: back to the history page
        search(s, "没有这部片");
        waitFor("no result", () -> "搜索结果为空，请更换搜索词".equals(ShadowToast.getTextOfLatestToast()));
        // The result adapter from the first search is reused and emptied, while the not-found
        // image is shown.
        assertEquals(0, results.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, s.findViewById(R.id.iv_search_result_nofound).getVisibility());
        // Keywords are kept oldest first and joined by commas.
        assertEquals("李青,没有这部片", AppInfoSPManager.getInstance().getSearchKeywords());
        // Rebuilding the history does not change the hot channel pages; there are still four.
        assertEquals(4, hot.getAdapter().getCount()); // a new history keeps one page per hot channel

        s.findViewById(R.id.btn_search).performClick();
        // The new keyword is stored as its own entry, so duplicates are not judged by substring.
        search(s, "李"); // part of a stored keyword, yet a keyword of its own
        assertEquals("李青,没有这部片,李", AppInfoSPManager.getInstance().getSearchKeywords());
    }

    @Test
    public void historyIsKeptAcrossSearchesUntilCleared() {
        AppInfoSPManager.getInstance().setSearchKeywords("");
        SearchActivity first = openSearch();
        search(first, "星际");
        waitFor("searched", () -> text(first.findViewById(R.id.layout_tag), "星际") != null);

        // The first screen is destroyed and the list emptied, so the second screen is the only
        // live one and teardown does not destroy the first twice.
        closeSearches();
        opened.clear();
        SearchActivity second = openSearch();
        View history = fragment(second, MainSearchHistoryFragment.class).getView();
        // The keyword shows in a fresh screen, so the history comes from storage, not from the old
        // screen's views.
        assertNotNull(text(history.findViewById(R.id.layout_tag), "星际"));
        waitFor("hot keywords", () -> text(fragment(second, MainSearchTypeFragment.class).getView(), "少年剑客") != null);
        // Tapping a hot keyword runs it as a search and adds it to the history.
        tap(fragment(second, MainSearchTypeFragment.class).getView(), "少年剑客");
        RecyclerView results = fragment(second, MainSearchResultFragment.class).getView().findViewById(R.id.rv_refresh_list);
        waitFor("tag searched", () -> results.getAdapter().getItemCount() == 1);
        assertNotNull(text(history.findViewById(R.id.layout_tag), "少年剑客"));

        history.findViewById(R.id.iv_del).performClick();
        assertEquals(View.GONE, history.findViewById(R.id.layout_tag).getVisibility());
        // The third screen also shows no tags, so deleting empties the stored history rather than
        // only hiding the views.
        SearchActivity third = openSearch();
        assertEquals(View.GONE, fragment(third, MainSearchHistoryFragment.class).getView()
                .findViewById(R.id.layout_tag).getVisibility());
    }

    /** Fills the report of the title that no search found, captcha typed right; gives its send button. */
    private static View reportMissingTitle(SearchActivity s) {
        search(s, "没有这部片");
        waitFor("no result", () -> "搜索结果为空，请更换搜索词".equals(ShadowToast.getTextOfLatestToast()));
        s.findViewById(R.id.rl_search_result_feedback).performClick();
        ShadowLooper.idleMainLooper();
        View form = tagged(s, "movie_feedback").getView();
        ((EditText) form.findViewById(R.id.et_moview_feedback_code)).setText(FanqieCaptch.getInstance().getCode());
        return form.findViewById(R.id.tv_feedback);
    }

    @Test
    public void aMissingTitleIsReportedEvenWhenTheReplyComesAfterTheDialogClosed() {
        SearchActivity s = openSearch();
        View send = reportMissingTitle(s);
        // The click, the pause and stop, and two seconds of looper time all happen while the store
        // is locked. The reply is handled only after the block ends.
        synchronized (server.getStore()) { // the server answers only after the dialog has closed
            send.performClick();
            opened.get(0).pause().stop(); // the user leaves the app meanwhile
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        // The dialog is already gone before the reply arrives.
        assertNull(tagged(s, "movie_feedback"));
        waitFor("the reply", () -> "反馈成功,请10分钟后再来搜索".equals(ShadowToast.getTextOfLatestToast()));
        // The recorded request's "key" field must be the keyword that found nothing.
        assertEquals("没有这部片", server.getStore().recorded("movieFeedBack").get(0).get("key").getAsString());
        // Resuming returns the screen to a running state, so teardown can pause, stop and destroy
        // it as usual.
        opened.get(0).start().resume();
    }

    @Test
    public void closingTheSearchRightAfterAReportIsSafe() {
        // The report is sent and the screen destroyed at once, and removing it from opened keeps
        // teardown from destroying it twice. The two idle seconds let the reply arrive with no
        // screen left, and the test passes if nothing throws.
        reportMissingTitle(openSearch()).performClick();
        opened.remove(0).pause().stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
