/*
 * Drives the password change the way a user would: it logs in through the API, opens Mine, and
 * reaches each later screen with Steps.next, which checks the started intent's target class before
 * building that screen. The SMS code is read back from the stub server's store, so no real message
 * is involved. The test ends by logging in again with the new password, and login throws unless
 * the server answers 200.
 */
package com.garvevia.tv.account;

import static com.garvevia.tv.account.Steps.next;
import static com.garvevia.tv.account.Steps.sendCode;
import static com.garvevia.tv.account.Steps.tap;
import static com.garvevia.tv.account.Steps.type;
import static org.junit.Assert.assertTrue;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.AccountSecurityActivity;
import com.garvevia.tv.activity.ChangePwdStep1Activity;
import com.garvevia.tv.activity.ChangePwdStep2Activity;
import com.garvevia.tv.activity.LoginNewActivity;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Password change from Mine's profile panel through the account security screen: code to the stored phone,
 * then the new password; afterwards the user is logged out and sent to login, and the new password works.
 */
public class ChangePasswordTest extends AppTestBase {

    @Test
    public void changesThePasswordAndLogsOut() {
        // Logs in before any screen is built, so MineActivity starts with a stored user.
        login(SEED_PHONE, SEED_PASSWORD);
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        tap(mine, R.id.layout_info);
        AccountSecurityActivity security = next(mine, AccountSecurityActivity.class);
        tap(security, R.id.btn_change_pwd);
        ChangePwdStep1Activity step1 = next(security, ChangePwdStep1Activity.class);
        tap(step1, R.id.layout_phone);
        ChangePwdStep2Activity step2 = next(step1, ChangePwdStep2Activity.class);
        // sendCode returns only once the code button has turned disabled, so the server has been
        // asked for a code before the store is read.
        sendCode(step2, R.id.tv_code);
        type(step2, R.id.et_code, server.getStore().lastCode(SEED_PHONE, 1));
        type(step2, R.id.et_pwd, "newpass1");
        tap(step2, R.id.btn_sign_up);

        // The logout follows a request answered off the main thread, so the looper runs until the
        // stored flag clears instead of the test asserting at once.
        waitFor("logged out", () -> !AppInfoSPManager.getInstance().isLogined());
        assertTrue(step1.isFinishing() && step2.isFinishing() && security.isFinishing());
        next(step2, LoginNewActivity.class);
        // Succeeds only if the server now accepts newpass1, since login throws on any code but
        // 200.
        login(SEED_PHONE, "newpass1");
    }
}
