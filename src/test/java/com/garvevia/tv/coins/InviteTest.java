/*
 * Logs in as the seed user, registers a new friend through the API with the seed user's invite
 * code, and checks that the seed balance rose by 200. It then walks through Mine's invite page,
 * its invited-friends list and Settings' invite-code screen, each built from the intent the
 * previous tap queued. Finally it logs in as the friend to check the friend's own 200 coins.
 * coins() always reads the balance of whoever is logged in, so its meaning changes after the
 * second login.
 */
package com.garvevia.tv.coins;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.FriendInviteCodeActivity;
import com.garvevia.tv.activity.InviteActivity;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.activity.MyInviteListActivity;
import com.garvevia.tv.activity.SettingActivity;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.AppUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/**
 * Inviting: Mine's invite page and Settings' invite code show the user's code, and a friend who registered with
 * it is in the list of invited friends; each of the two gets 200 coins.
 */
public class InviteTest extends AppTestBase {

    @Test
    public void invitedFriendIsListed() {
        String code = login(SEED_PHONE, SEED_PASSWORD).getInviteCode();
        int before = coins();
        // Registration happens on the server only; no register screen is driven.
        register("13900000001", code);
        assertEquals(before + 200, coins()); // the invite page promises 200 each

        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.layout_my_invite).performClick();
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        waitFor("invite page", () -> Screen.shows(invite, code));

        invite.findViewById(R.id.tv_right).performClick();
        MyInviteListActivity list = Robolectric.buildActivity(MyInviteListActivity.class, shadowOf(invite).getNextStartedActivity()).setup().get();
        // The count label must read 1 and a row must show the friend's display name.
        waitFor("invited friend", () -> "1".contentEquals(((TextView) list.findViewById(R.id.tv_count)).getText())
                && Screen.shows(list, "用户0001"));

        mine.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.layout_cookie_invite).performClick();
        FriendInviteCodeActivity friend = Robolectric.buildActivity(FriendInviteCodeActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        assertEquals(code, ((TextView) friend.findViewById(R.id.tv_invite_code)).getText().toString());

        login("13900000001", "654321");
        // Exactly 200 means the friend's new account holds only the invite reward.
        assertEquals(200, coins());
    }

    /**
     * Reads the balance with a blocking call under the current session.
     */
    private static int coins() {
        return HttpApiServiceProvider.getInstance().provideApiService().coinBalance().toBlocking().single().getData().getCoin();
    }

    /** A friend registers with the invite code, as RegisterFirst/SecondActivity send it. */
    private static void register(String phone, String inviteCode) {
        // Seconds since the epoch, the unit the signed request carries.
        long ts = System.currentTimeMillis() / 1000;
        // Asks the server to send a code, signed over the phone and the timestamp; type 0 is the
        // same value lastCode reads below.
        HttpApiServiceProvider.getInstance().provideApiService()
                .getPhoneCode(phone, AppUtil.getDeviceId(), 0, Store.sign(phone, String.valueOf(ts)), ts).toBlocking().single();
        // The code is read back from the server's store, and the password set here is the one the
        // later login uses.
        String json = "{\"phone\":\"" + phone + "\",\"password\":\"654321\",\"code\":\"" + server.getStore().lastCode(phone, 0)
                + "\",\"inviteCode\":\"" + inviteCode + "\",\"deviceid\":\"d2\"}";
        int status = HttpApiServiceProvider.getInstance().provideApiService()
                .register(RequestBody.create(MediaType.parse("application/json"), json)).toBlocking().single().getCode();
        // A 200 code in the response body means the registration was accepted.
        assertEquals(200, status);
    }
}
