/*
 * Opens the video page for video 2001 directly, without a login, and follows its "更多" link beside
 * 猜你喜欢 to RecommendDetailActivity. It checks that the list has nine videos and the 猜你喜欢 title,
 * shares from the header, then opens one of the videos.
 */
package com.garvevia.tv.browse;

import static com.garvevia.tv.browse.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.RecommendDetailActivity;
import com.garvevia.tv.activity.VideoDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The video page's "更多" beside 猜你喜欢 opens RecommendDetailActivity, which lists the video's recommendations
 * from recommendMovieList; a video there opens its page.
 */
public class RecommendDetailTest extends AppTestBase {

    @Test
    public void moreRecommendListsTheVideosAndOpensOne() {
        // The video page needs only the videoId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoId", "2001");
        VideoDetailActivity page = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        RecyclerView suggested = page.findViewById(R.id.recycleView_recommend);
        // The adapter is set once the page's data has loaded, so the link is tapped only after
        // that.
        waitFor("suggestions", () -> suggested.getAdapter() != null);
        page.findViewById(R.id.tv_more_recommend).performClick();
        Intent open = nextStarted();
        assertEquals(RecommendDetailActivity.class.getName(), open.getComponent().getClassName());

        RecommendDetailActivity list = Robolectric.buildActivity(RecommendDetailActivity.class, open).setup().get();
        RecyclerView videos = list.findViewById(R.id.view_movie_list);
        // The recommendation list for 2001 holds nine videos.
        waitFor("recommended videos", () -> videos.getAdapter() != null && videos.getAdapter().getItemCount() == 9);
        assertEquals("猜你喜欢", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        list.findViewById(R.id.iv_right2).performClick(); // the header's share icon
        // Sharing is confirmed by the success toast, which follows the server's answer.
        waitFor("shared", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Nine items may not all be laid out, so the test waits for this one to be on screen
        // before tapping it.
        waitFor("laid out", () -> text(videos, "长安密案") != null);
        tap(videos, "长安密案");
        assertEquals("2002", nextStarted().getStringExtra("videoId"));
    }
}
