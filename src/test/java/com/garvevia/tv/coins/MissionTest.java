/*
 * Drives the mission centre as a user would. openMissions logs in, starts the ad SDK, taps Mine's
 * task row and builds the centre from the queued intent, then waits until the task list has an
 * adapter. task, tap and assertRewarded all read that adapter's current data, so they see
 * refreshed lists. Tasks are addressed by type, not by position: 1, 4 and 5 open other screens or
 * a link, 2 opens the sign-in sheet, and 3, 6 and 7 are rewarded by the server. One test instead
 * checks that a refused list load still closes the loading dialog.
 */
package com.garvevia.tv.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.InviteActivity;
import com.garvevia.tv.activity.MainActivity;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.activity.MissionCenterActivity;
import com.garvevia.tv.activity.WebViewActivity;
import com.garvevia.tv.adapter.TaskAdapter;
import com.garvevia.tv.bean.TaskListBean;
import com.garvevia.tv.dialogfragment.FollowQrCodeTaskDialogFragment;
import com.garvevia.tv.dialogfragment.SignInBottomDialogFragment;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The mission centre, opened from Mine: each task type does its part; the ones the server rewards (3 follow,
 * 6 reward ad, 7 share) count on the list and the coins come back to the screen.
 */
public class MissionTest extends AppTestBase {
    /**
     * Set by openMissions, which every helper below needs to have run first.
     */
    private MissionCenterActivity missions;

    private void openMissions() {
        login(SEED_PHONE, SEED_PASSWORD);
        // Splash starts the ad SDK.
        App.getInstance().initTTAdSdk();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.rl_mine_task).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        missions = Robolectric.buildActivity(MissionCenterActivity.class, next).setup().get();
        waitFor("tasks", () -> list().getAdapter() != null);
    }

    private RecyclerView list() {
        return missions.findViewById(R.id.view_mission_list);
    }

    private TaskListBean task(int type) {
        // Reads the adapter's data on each call, so after a refresh the new row object is found; a
        // missing type fails with an AssertionError instead of returning null.
        for (TaskListBean t : ((TaskAdapter) list().getAdapter()).getData()) if (t.getType() == type) return t;
        throw new AssertionError("no task " + type);
    }

    private void tap(int type) {
        // The row index is the task's place in that same list, so if type 3 sits at index 2, row
        // 2's task button is tapped.
        Screen.tapRow(list(), ((TaskAdapter) list().getAdapter()).getData().indexOf(task(type)), R.id.btn_task);
    }

    /** Done once today, and the coin label shows the server's balance. */
    private void assertRewarded(int type) {
        // Times reaching 1 means the server counted the task once and the list reloaded.
        waitFor("task " + type + " counted", () -> task(type).getTimes() == 1);
        // The server's balance after the reward is the text the label is expected to show.
        int coin = HttpApiServiceProvider.getInstance().provideApiService().coinBalance().toBlocking().single().getData().getCoin();
        TextView label = missions.findViewById(R.id.tv_mission_center_coin);
        waitFor("coins shown", () -> String.valueOf(coin).contentEquals(label.getText()));
    }

    @Test
    public void aRefusedTaskListClosesTheLoadingDialog() {
        login(SEED_PHONE, SEED_PASSWORD);
        AppInfoSPManager.getInstance().setUsertoken("expired-token"); // the server answers 401
        ActivityController<MissionCenterActivity> screen = Robolectric.buildActivity(MissionCenterActivity.class).setup();
        waitFor("the refusal", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be closed even though the list never arrived.
        assertFalse(screen.get().isShowLoadingDialog());
        screen.destroy(); // leaves the bus, so the next tests' refreshes don't reach it
    }

    @Test
    public void tasksWithoutServerOpenTheirScreens() {
        openMissions();
        tap(1);
        assertEquals(InviteActivity.class.getName(), shadowOf(missions).getNextStartedActivity().getComponent().getClassName());
        tap(4);
        assertEquals(MainActivity.class.getName(), shadowOf(missions).getNextStartedActivity().getComponent().getClassName());
        tap(5);
        // The link intent is read from the application's record of started activities.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Type 5 opens its addition field as a VIEW link.
        assertEquals(task(5).getAddition(), link.getDataString());
        missions.findViewById(R.id.tv_right).performClick();
        Intent rules = shadowOf(missions).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        // The rules button opens the web page with this help address as its url extra.
        assertEquals("https://www.app.example/test/help.html", rules.getStringExtra("url"));
        tap(2);
        // Type 2 shows the sign-in sheet under the tag signIn.
        assertTrue(missions.getSupportFragmentManager().findFragmentByTag("signIn") instanceof SignInBottomDialogFragment);
    }

    @Test
    public void followTaskIsRewarded() {
        openMissions();
        tap(3);
        // The follow dialog uses the same signIn tag and is polled for, because it is shown after
        // the tap.
        waitFor("follow dialog", () -> missions.getSupportFragmentManager().findFragmentByTag("signIn") != null);
        FollowQrCodeTaskDialogFragment dialog = (FollowQrCodeTaskDialogFragment) missions.getSupportFragmentManager().findFragmentByTag("signIn");
        ((EditText) dialog.getView().findViewById(R.id.tv_exchange_item_detail_account)).setText("guowei_fan");
        dialog.getView().findViewById(R.id.btn_exchange_item_detail).performClick();
        assertRewarded(3);
        // The submit result is the last toast shown.
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardAdTaskIsRewarded() {
        openMissions();
        tap(6);
        // The tap alone must get the ad task counted and the new coins shown.
        assertRewarded(6);
    }

    @Test
    public void shareTaskIsRewarded() {
        openMissions();
        tap(7);
        assertRewarded(7);
        // Sharing ends with its own success toast.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
