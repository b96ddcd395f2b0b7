/*
 * Logs in with the seed account and opens the coin history through the mission centre's coin
 * label, then opens the coin detail screen directly. It waits until both screens list the new-user
 * gift entry and the detail screen shows a balance of 1200.
 */
package com.garvevia.tv.coins;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.CoinListHistoryActivity;
import com.garvevia.tv.activity.MissionCenterActivity;
import com.garvevia.tv.activity.WolongCoinActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The coin ledger: the mission centre's coin history and the coin detail screen list the account's entries. */
public class CoinHistoryTest extends AppTestBase {

    @Test
    public void ledgerIsListed() {
        login(SEED_PHONE, SEED_PASSWORD);
        MissionCenterActivity missions = Robolectric.buildActivity(MissionCenterActivity.class).setup().get();
        missions.findViewById(R.id.tv_mission_center_my_coin).performClick();
        // The history screen is built from the intent the coin tap queued, so it gets whatever
        // extras that tap set.
        CoinListHistoryActivity history = Robolectric.buildActivity(CoinListHistoryActivity.class,
                shadowOf(missions).getNextStartedActivity()).setup().get();
        waitFor("coin history row", () -> Screen.shows(history, "新用户礼包"));

        WolongCoinActivity detail = Robolectric.buildActivity(WolongCoinActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WolongCoinActivity.class)).setup().get();
        TextView count = detail.findViewById(R.id.tv_count);
        // The balance text and the ledger row must both be present in the same poll.
        waitFor("coin detail", () -> "1200".contentEquals(count.getText()) && Screen.shows(detail, "新用户礼包"));
    }
}
