package com.garvevia.tv.account;

import static com.garvevia.tv.account.Steps.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.SettingActivity;
import com.garvevia.tv.activity.UserInfoActivity;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Settings' quit button clears the session and posts LogoutEvent, which closes the profile screen. */
public class LogoutTest extends AppTestBase {

    @Test
    public void quitClearsTheSession() {
        login(SEED_PHONE, SEED_PASSWORD);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(settings, R.id.btn_quit);

        assertFalse(AppInfoSPManager.getInstance().isLogined());
        assertTrue(AppInfoSPManager.getInstance().getUsername().isEmpty());
        assertTrue(info.isFinishing() && settings.isFinishing());
    }
}
