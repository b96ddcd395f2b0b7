/*
 * Drives the exchange centre as a user would. openCenter logs in, taps Mine's exchange row and
 * builds the centre from the queued intent. Each test then taps an item's exchange button,
 * confirms in the detail dialog tagged exchange_detail, and checks balances and history screens.
 * The mine and center fields hold the screens from openCenter for the rest of the test, so
 * openCenter must run first. Expected balances are computed from the stored coin count taken
 * before the exchange.
 */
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
import com.garvevia.tv.activity.PhoneChargeHistoryActivity;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The exchange centre, opened from Mine: coins buy a VIP period (stored, shown, listed in the history) or a phone
 * charge to the stored phone (listed in the phone-charge history); an item that costs more coins than the user has
 * is refused.
 */
public class ExchangeTest extends AppTestBase {
    /**
     * Kept so the test can check that Mine's coin label also follows the exchange.
     */
    private MineActivity mine;
    private ExchangeCenterActivity center;

    private void openCenter() {
        login(SEED_PHONE, SEED_PASSWORD);
        mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.rl_mine_exchange).performClick();
        center = Robolectric.buildActivity(ExchangeCenterActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // An adapter on the phone-charge list marks the item lists as loaded; tapping before that
        // would find no rows.
        waitFor("exchange list", () -> ((RecyclerView) center.findViewById(R.id.view_exchange_phone_list)).getAdapter() != null);
    }

    private DialogFragment open(int listId, int pos) {
        // Taps the exchange button inside row pos, which shows the detail dialog.
        Screen.tapRow(center.findViewById(listId), pos, R.id.btn_item_exchange);
        // This is null if no dialog with that tag is shown, which would fail the caller on its
        // next use.
        return (DialogFragment) center.getSupportFragmentManager().findFragmentByTag("exchange_detail");
    }

    private void exchange(DialogFragment dialog) {
        dialog.getView().findViewById(R.id.btn_exchange_item_detail).performClick();
        // The dialog closing marks the request as answered, and this holds in the refused case
        // too.
        waitFor("dialog closed", () -> center.getSupportFragmentManager().findFragmentByTag("exchange_detail") == null);
    }

    @Test
    public void coinsBuyAVipPeriod() {
        openCenter();
        TextView coin = center.findViewById(R.id.tv_exchange_center_coin);
        // Item 0 of the VIP list costs 300 coins, so a balance of 1200 would give an expected 900.
        long left = AppInfoSPManager.getInstance().getCoin() - 300;
        exchange(open(R.id.view_exchange_list, 0));

        waitFor("coins spent", () -> String.valueOf(left).contentEquals(coin.getText()));
        assertEquals(left, AppInfoSPManager.getInstance().getCoin());
        // A value of 1 marks the stored user as VIP, and an end date must also have been saved.
        assertEquals(1, AppInfoSPManager.getInstance().getUserVip());
        assertFalse(AppInfoSPManager.getInstance().getUserVipEnd().isEmpty());
        // Mine stays alive behind the centre, so its label must also pick up the new balance.
        waitFor("coins on Mine", () -> String.valueOf(left).contentEquals(((TextView) mine.findViewById(R.id.tv_coin_count)).getText()));

        center.findViewById(R.id.tv_right).performClick();
        ExchangeListHistoryActivity history = Robolectric.buildActivity(ExchangeListHistoryActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        // The history row must show both the item and the 300-coin debit.
        waitFor("history row", () -> Screen.shows(history, "7天会员") && Screen.shows(history, "-300"));
    }

    @Test
    public void tooFewCoinsIsRefused() {
        openCenter();
        long before = AppInfoSPManager.getInstance().getCoin();
        // 10元话费 costs 2000 coins: more than the account has.
        exchange(open(R.id.view_exchange_phone_list, 0));

        // The refusal comes as a toast, and the stored balance must stay unchanged.
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppInfoSPManager.getInstance().getCoin());
    }

    @Test
    public void coinsBuyAPhoneCharge() {
        openCenter();
        TextView coin = center.findViewById(R.id.tv_exchange_center_coin);
        long left = AppInfoSPManager.getInstance().getCoin() - 500;
        // 5元话费, the third phone-charge item, costs 500 coins
        DialogFragment dialog = open(R.id.view_exchange_phone_list, 2);
        // The dialog prefills the logged-in user's phone as the charge target.
        assertEquals(SEED_PHONE, ((TextView) dialog.getView().findViewById(R.id.tv_exchange_item_detail_phone)).getText().toString());
        exchange(dialog);

        waitFor("coins spent", () -> String.valueOf(left).contentEquals(coin.getText()));
        // Reads the balance back from the server rather than the stored copy, to check that the
        // spend was recorded there.
        assertEquals(left, HttpApiServiceProvider.getInstance().provideApiService().coinBalance().toBlocking().single().getData().getCoin());
        // The percent label opens the phone-charge history.
        center.findViewById(R.id.tv_exchange_center_percent).performClick();
        PhoneChargeHistoryActivity history = Robolectric.buildActivity(PhoneChargeHistoryActivity.class,
                shadowOf(center).getNextStartedActivity()).setup().get();
        waitFor("charge row", () -> Screen.shows(history, "5元话费") && Screen.shows(history, SEED_PHONE));
    }
}
