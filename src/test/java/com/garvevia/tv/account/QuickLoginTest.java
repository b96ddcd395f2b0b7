/*
 * Drives SMS login from a logged-out login screen, reading the code from the stub server's store.
 * It waits for the stored login, then checks the stored name and that both screens closed.
 */
package com.garvevia.tv.account;

import static com.garvevia.tv.account.Steps.next;
import static com.garvevia.tv.account.Steps.sendCode;
import static com.garvevia.tv.account.Steps.tap;
import static com.garvevia.tv.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.LoginNewActivity;
import com.garvevia.tv.activity.QuickLoginActivity;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** SMS quick login from the login screen: the code (type 1) logs in, the user is stored, both screens close. */
public class QuickLoginTest extends AppTestBase {

    @Test
    public void logsInWithTheSmsCode() {
        // No API login first, so isLogined can only turn true through this flow.
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        tap(login, R.id.tv_quick_login);
        QuickLoginActivity quick = next(login, QuickLoginActivity.class);
        type(quick, R.id.et_phone, SEED_PHONE);
        sendCode(quick, R.id.tv_code);
        // Type 1 is the code kind this flow reads back.
        type(quick, R.id.et_code, server.getStore().lastCode(SEED_PHONE, 1));
        tap(quick, R.id.btn_login);

        // The login answer arrives off the main thread, so the looper runs until the flag is set.
        waitFor("login", () -> AppInfoSPManager.getInstance().isLogined());
        assertEquals("果维用户", AppInfoSPManager.getInstance().getUsername());
        assertTrue(quick.isFinishing());
        assertTrue(login.isFinishing());
    }
}
