/*
 * Both tests share secondStep, which fills the first screen and reaches the second with a code
 * requested and a password typed. They differ only in the code they enter. Each test uses its own
 * phone number, so the codes of the two cases stay apart in the server's store.
 */
package com.garvevia.tv.account;

import static com.garvevia.tv.account.Steps.next;
import static com.garvevia.tv.account.Steps.sendCode;
import static com.garvevia.tv.account.Steps.tap;
import static com.garvevia.tv.account.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.LoginNewActivity;
import com.garvevia.tv.activity.RegisterFirstActivity;
import com.garvevia.tv.activity.RegisterSecondActivity;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration: phone on the first step, the SMS code (type 0) and a password on the second; the new user is
 * stored and the app goes on to login. A wrong code is refused with the server's message.
 */
public class RegisterTest extends AppTestBase {

    /**
     * Set by secondStep so a test can later check that the first screen finished too.
     */
    private RegisterFirstActivity first;

    /**
     * Leaves the code field empty for the caller, so each test decides which code to enter.
     */
    private RegisterSecondActivity secondStep(String phone) {
        first = Robolectric.buildActivity(RegisterFirstActivity.class).setup().get();
        type(first, R.id.et_phone, phone);
        tap(first, R.id.btn_next);
        RegisterSecondActivity second = next(first, RegisterSecondActivity.class);
        sendCode(second, R.id.tv_code);
        type(second, R.id.et_pwd, "abc123");
        return second;
    }

    @Test
    public void registersAndGoesOnToLogin() {
        RegisterSecondActivity second = secondStep("13900000001");
        // Type 0 is the code kind that registration reads back.
        type(second, R.id.et_code, server.getStore().lastCode("13900000001", 0));
        tap(second, R.id.btn_register);

        waitFor("registered", () -> AppInfoSPManager.getInstance().isLogined());
        assertEquals("13900000001", AppInfoSPManager.getInstance().getUserPhone());
        assertTrue(first.isFinishing() && second.isFinishing());
        // Registration hands on to the login screen even though the user is already stored.
        next(second, LoginNewActivity.class);
        // Proves the server saved the password typed on the second step.
        assertEquals("13900000001", login("13900000001", "abc123").getPhone());
    }

    @Test
    public void refusesAWrongCode() {
        RegisterSecondActivity second = secondStep("13900000002");
        String code = server.getStore().lastCode("13900000002", 0);
        // Chooses a code that differs from the real one: if the server sent 000000, then 111111 is
        // typed instead.
        type(second, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(second, R.id.btn_register);

        // The refusal text is the server's message shown as a toast, so the test waits for it and
        // does not assert at once.
        waitFor("refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppInfoSPManager.getInstance().isLogined());
        // The screen stays open so the user can retry.
        assertFalse(second.isFinishing());
    }
}
