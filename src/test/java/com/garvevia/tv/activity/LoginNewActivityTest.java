/*
 * Covers the login screen in three cases: a good login that stores the user, a wrong password that
 * brings back the server's refusal, and empty fields caught before any request. The first two wait
 * for the answer from the network; the third checks at once, since no request goes out.
 */
package com.garvevia.tv.activity;

import static com.garvevia.tv.account.Steps.tap;
import static com.garvevia.tv.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen logs in with phone and password and stores the user; a wrong password is refused with the
 * server's message, an empty phone or password with a toast and no request.
 */
public class LoginNewActivityTest extends AppTestBase {

    @Test
    public void logsInAndStoresTheUser() {
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        type(activity, R.id.et_phone, SEED_PHONE);
        type(activity, R.id.et_pwd, SEED_PASSWORD);
        tap(activity, R.id.btn_login);

        // Waits on the stored flag, which is set only after the login answer.
        waitFor("login", () -> AppInfoSPManager.getInstance().isLogined());
        assertEquals("果维用户", AppInfoSPManager.getInstance().getUsername());
        // 1200 is the seed user's coin balance, so this shows the stored user came from the
        // server's answer.
        assertEquals(1200, AppInfoSPManager.getInstance().getCoin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusesAWrongPasswordWithTheServersMessage() {
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        type(activity, R.id.et_phone, SEED_PHONE);
        type(activity, R.id.et_pwd, "654321");
        tap(activity, R.id.btn_login);

        // The refusal message comes from the server, so the looper runs until the toast shows it.
        waitFor("refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppInfoSPManager.getInstance().isLogined());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusesAnEmptyField() {
        LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();

        // Both fields are empty here; the phone is checked first, so its prompt is the one shown.
        tap(activity, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // No loading dialog means no request was started.
        assertFalse(activity.isShowLoadingDialog());

        // With the phone filled, the password check comes next.
        type(activity, R.id.et_phone, SEED_PHONE);
        tap(activity, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isShowLoadingDialog());
    }
}
