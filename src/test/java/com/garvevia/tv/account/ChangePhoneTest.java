/*
 * Drives the phone change from the account security screen after an API login, reading the SMS
 * code back from the stub server's store. It then checks both the stored phone and a fresh login
 * with the new number.
 */
package com.garvevia.tv.account;

import static com.garvevia.tv.account.Steps.next;
import static com.garvevia.tv.account.Steps.sendCode;
import static com.garvevia.tv.account.Steps.tap;
import static com.garvevia.tv.account.Steps.type;
import static org.junit.Assert.assertEquals;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.AccountSecurityActivity;
import com.garvevia.tv.activity.ChangePhoneActivity;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Phone change from the account security screen: code to the current phone, then the new phone is stored. */
public class ChangePhoneTest extends AppTestBase {

    @Test
    public void movesTheAccountToTheNewPhone() {
        login(SEED_PHONE, SEED_PASSWORD);
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        tap(security, R.id.btn_change_phone);
        ChangePhoneActivity change = next(security, ChangePhoneActivity.class);
        sendCode(change, R.id.tv_code);
        // The code is requested for the current phone, not the new one.
        type(change, R.id.et_code, server.getStore().lastCode(SEED_PHONE, 1));
        type(change, R.id.et_new_phone, "13700000007");
        tap(change, R.id.btn_commit);

        // The screen finishing is the sign that the change request was answered.
        waitFor("phone changed", change::isFinishing);
        assertEquals("13700000007", AppInfoSPManager.getInstance().getUserPhone());
        // Logs in with the new number and the old password, so the server itself must have moved
        // the account.
        assertEquals("13700000007", login("13700000007", SEED_PASSWORD).getPhone());
    }
}
