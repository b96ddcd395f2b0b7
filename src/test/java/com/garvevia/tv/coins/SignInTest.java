/*
 * Drives the coin sign-in end to end. A logged-in seed user with seven saved history titles opens
 * Mine, and the test checks the profile, the balance and the six-row play list. It then opens the
 * sign-in sheet from Mine and signs, and compares the balance Mine shows with the server's
 * coinBalance answer. Finally it reopens the sheet to see the sign button disabled, and sends a
 * second signIn straight to the API to see it refused. Each wait holds until text set by an
 * asynchronous load appears, so the steps must run in this order.
 */
package com.garvevia.tv.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.dialogfragment.SignInBottomDialogFragment;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.http.HttpResult;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import stubserver.Store;

/**
 * Mine shows the profile, coins and the last six watched titles; its sign-in sheet shows the week, and signing adds
 * the day's coins on the sheet and on Mine. The same day it cannot be done twice.
 */
public class SignInTest extends AppTestBase {

    @Test
    public void signInFromMineAddsCoinsOnceADay() {
        // The user id is kept for the direct signIn call at the end, where it goes into Store.sign
        // together with the timestamp.
        long userId = login(SEED_PHONE, SEED_PASSWORD).getId();
        // Seven titles are saved, with video ids 900 to 906, while Mine's list is asserted to hold
        // 6 rows, so the list shows fewer than were saved.
        for (int i = 0; i < 7; i++) {
            HistoryMovie watched = new HistoryMovie();
            watched.setVideoId("90" + i);
            watched.setTitle("看过" + i);
            MovieService.getInstance().saveMovie(watched);
        }
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        TextView coin = mine.findViewById(R.id.tv_coin_count);
        TextView mineSign = mine.findViewById(R.id.btn_sign);
        // The name and coin asserts run only after the sign button shows its unsigned label, which
        // marks the profile as loaded.
        waitFor("profile", () -> "签到".contentEquals(mineSign.getText()));
        assertEquals("果维用户", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1200", coin.getText().toString());
        assertEquals(6, ((RecyclerView) mine.findViewById(R.id.view_play_list)).getAdapter().getItemCount());

        // The row opens the sheet as a fragment tagged signIn, and idling the main looper commits
        // that transaction before the tag lookup.
        mine.findViewById(R.id.ll_sign_in).performClick();
        ShadowLooper.idleMainLooper();
        SignInBottomDialogFragment sheet = (SignInBottomDialogFragment) mine.getSupportFragmentManager().findFragmentByTag("signIn");
        TextView days = sheet.getView().findViewById(R.id.tv_sign_in_detail_day);
        // A day count of zero shows the week's sign list has arrived with nothing signed, so the
        // tap below comes after the sheet's data.
        waitFor("sign list", () -> "0天".contentEquals(days.getText()));
        sheet.getView().findViewById(R.id.btn_sign_in).performClick();

        // Both conditions must hold: the label has flipped and the balance has left 1200, so the
        // reads below see the refreshed coins.
        waitFor("coins on Mine", () -> "已签到".contentEquals(mineSign.getText()) && !"1200".contentEquals(coin.getText()));
        assertEquals("1天", days.getText().toString());
        int coins = Integer.parseInt(coin.getText().toString());
        assertTrue(coins > 1200);
        // The number on Mine must equal the balance the server reports, read synchronously through
        // the same API service.
        assertEquals(coins, HttpApiServiceProvider.getInstance().provideApiService().coinBalance().toBlocking().single().getData().getCoin());

        // Opened again the same day, the sheet is closed for signing, and the server refuses a second sign-in.
        mine.findViewById(R.id.ll_sign_in).performClick();
        ShadowLooper.idleMainLooper();
        // The fragment is looked up again by its tag rather than reusing the sheet variable, so
        // the button read is the one now shown.
        TextView again = ((SignInBottomDialogFragment) mine.getSupportFragmentManager().findFragmentByTag("signIn"))
                .getView().findViewById(R.id.btn_sign_in);
        assertEquals("已签到", again.getText().toString());
        assertFalse(again.isClickable());
        // The time in seconds goes both into the signature and into the request as its own
        // argument.
        long ts = System.currentTimeMillis() / 1000;
        HttpResult<?> second = HttpApiServiceProvider.getInstance().provideApiService()
                .signIn(Store.sign(String.valueOf(userId), String.valueOf(ts)), ts).toBlocking().single();
        // A second sign-in on the same day must come back with code 409.
        assertEquals(409, second.getCode());
    }
}
