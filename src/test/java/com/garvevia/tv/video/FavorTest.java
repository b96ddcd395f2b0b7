package com.garvevia.tv.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.FavorListActivity;
import com.garvevia.tv.activity.LoginNewActivity;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.http.HttpApiServiceProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A favourite added on the video page shows in the favourites list, where a batch delete removes it on the
 * server; logged out, the favourite button opens the login screen instead.
 */
public class FavorTest extends AppTestBase {

    private VideoDetailActivity open(String videoId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("videoId", videoId);
        return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
    }

    private static int favorCount() {
        return HttpApiServiceProvider.getInstance().provideApiService().favorList(0, 10).toBlocking().single()
                .getData().getItems().size();
    }

    /** Rows the list shows: the adapter of the RecyclerView inside the RefreshRecyclerView. */
    private static int adapterCount(FavorListActivity list) {
        return ((RecyclerView) list.findViewById(R.id.rv_refresh_list)).getAdapter().getItemCount();
    }

    @Test
    public void addsOnThePageThenBatchDeletesInTheList() {
        login(SEED_PHONE, SEED_PASSWORD);
        VideoDetailActivity page = open("1001");
        waitFor("detail", () -> server.getStore().recorded("videoClick").stream().anyMatch(o -> o.has("userId")));
        page.findViewById(R.id.iv_favor).performClick();
        waitFor("favourite added", () -> favorCount() == 1);

        FavorListActivity list = Robolectric.buildActivity(FavorListActivity.class).setup().get();
        waitFor("list", () -> adapterCount(list) == 1);
        // ButterKnife ignores a second click until the main looper has run.
        for (int id : new int[]{R.id.tv_right, R.id.tv_all, R.id.tv_del}) {
            list.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        waitFor("deleted", () -> adapterCount(list) == 0);
        assertEquals(0, favorCount());
    }

    @Test
    public void loggedOutTheFavouriteButtonOpensLogin() {
        VideoDetailActivity page = open("1001");
        page.findViewById(R.id.iv_favor).performClick();
        // Lets ButterKnife re-enable clicks (a static flag) before the next test.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
    }
}
