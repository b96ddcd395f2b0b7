package com.garvevia.tv.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.ExchangeCenterActivity;
import com.garvevia.tv.activity.ExchangeListHistoryActivity;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The exchange centre, opened from Mine: coins buy a VIP period (stored, shown, listed in the history); an item
 * that costs more coins than the user has is refused.
 */
public class ExchangeTest extends AppTestBase {
    private MineActivity mine;
    private ExchangeCenterActivity center;

    private void openCenter() {
        login(SEED_PHONE, SEED_PASSWORD);
        mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.rl_mine_exchange).performClick();
        center = Robolectric.buildActivity(ExchangeCenterActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        waitFor("exchange list", () -> ((RecyclerView) center.findViewById(R.id.view_exchange_phone_list)).getAdapter() != null);
    }

    private void exchange(int listId) {
        Screen.tapRow(center.findViewById(listId), 0, R.id.btn_item_exchange);
        DialogFragment dialog = (DialogFragment) center.getSupportFragmentManager().findFragmentByTag("exchange_detail");
        dialog.getView().findViewById(R.id.btn_exchange_item_detail).performClick();
        waitFor("dialog closed", () -> center.getSupportFragmentManager().findFragmentByTag("exchange_detail") == null);
    }

    @Test
    public void coinsBuyAVipPeriod() {
        openCenter();
        TextView coin = center.findViewById(R.id.tv_exchange_center_coin);
        waitFor("balance", () -> "1200".contentEquals(coin.getText()));
        exchange(R.id.view_exchange_list);

        waitFor("coins spent", () -> "900".contentEquals(coin.getText()));
        assertEquals(900, AppInfoSPManager.getInstance().getCoin());
        assertEquals(1, AppInfoSPManager.getInstance().getUserVip());
        assertFalse(AppInfoSPManager.getInstance().getUserVipEnd().isEmpty());
        waitFor("coins on Mine", () -> "900".contentEquals(((TextView) mine.findViewById(R.id.tv_coin_count)).getText()));

        center.findViewById(R.id.tv_right).performClick();
        ExchangeListHistoryActivity history = Robolectric.buildActivity(ExchangeListHistoryActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        waitFor("history row", () -> Screen.shows(history, "7天会员"));
    }

    @Test
    public void tooFewCoinsIsRefused() {
        openCenter();
        long before = AppInfoSPManager.getInstance().getCoin();
        // 10元话费 costs 2000 coins: more than the account has.
        exchange(R.id.view_exchange_phone_list);

        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppInfoSPManager.getInstance().getCoin());
    }
}
