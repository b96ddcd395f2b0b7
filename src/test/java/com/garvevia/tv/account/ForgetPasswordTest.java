/*
 * Drives the forgotten-password flow from a logged-out login screen through two steps, reading the
 * SMS code from the stub server's store. It then checks that the earlier screens closed and that
 * the new password logs in.
 */
package com.garvevia.tv.account;

import static com.garvevia.tv.account.Steps.next;
import static com.garvevia.tv.account.Steps.sendCode;
import static com.garvevia.tv.account.Steps.tap;
import static com.garvevia.tv.account.Steps.type;
import static org.junit.Assert.assertTrue;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.ForgetPwdActivity;
import com.garvevia.tv.activity.ForgetPwdStep2Activity;
import com.garvevia.tv.activity.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Forgotten password from the login screen: phone, SMS code, new password; back to login, the new one works. */
public class ForgetPasswordTest extends AppTestBase {

    @Test
    public void resetsThePasswordWithTheSmsCode() {
        // No login first, since this flow starts logged out.
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        tap(login, R.id.tv_forget_pwd);
        ForgetPwdActivity step1 = next(login, ForgetPwdActivity.class);
        tap(step1, R.id.layout_phone);
        ForgetPwdStep2Activity step2 = next(step1, ForgetPwdStep2Activity.class);
        type(step2, R.id.et_phone, SEED_PHONE);
        sendCode(step2, R.id.tv_code);
        type(step2, R.id.et_code, server.getStore().lastCode(SEED_PHONE, 1));
        type(step2, R.id.et_pwd, "newpass2");
        tap(step2, R.id.btn_sign_up);

        waitFor("reset", step2::isFinishing);
        // A successful reset closes the whole chain, including the login screen that started it.
        assertTrue(login.isFinishing() && step1.isFinishing());
        next(step2, LoginNewActivity.class);
        // login throws unless the server answers 200 to the new password.
        login(SEED_PHONE, "newpass2");
    }
}
