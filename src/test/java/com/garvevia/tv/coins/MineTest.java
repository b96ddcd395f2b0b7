package com.garvevia.tv.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.LoginNewActivity;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.util.AppUtil;

import butterknife.OnClick;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Mine's buttons: every id of its @OnClick (numeric ids pinned by public.xml) is a view of the screen, and logged
 * out the gated ones ask for login.
 */
public class MineTest extends AppTestBase {

    @Test
    public void loggedOutButtonsOpenLogin() throws Exception {
        AppUtil.logoutClear();
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        int[] ids = MineActivity.class.getMethod("onViewClicked", View.class).getAnnotation(OnClick.class).value();
        for (int id : ids) assertNotNull(mine.findViewById(id));

        for (int id : new int[]{R.id.tv_login, R.id.ll_sign_in, R.id.rl_mine_exchange, R.id.rl_mine_task,
                R.id.layout_mydownload, R.id.layout_my_like, R.id.layout_my_invite, R.id.iv_notice}) {
            mine.findViewById(id).performClick();
            // Lets ButterKnife's click debounce reset before the next tap.
            ShadowLooper.idleMainLooper();
            assertEquals(LoginNewActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
