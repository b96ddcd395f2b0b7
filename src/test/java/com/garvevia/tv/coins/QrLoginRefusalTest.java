/*
 * Buys VIP through the API, then reuses QrLoginTest's helpers to start Mine and feed in a scan. It
 * checks the VIP badge and its period toast, that the scanner opens at once, and that a wrong text
 * is refused.
 */
package com.garvevia.tv.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.http.HttpApiServiceProvider;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.yzq.zxinglibrary.android.CaptureActivity;

import stubserver.Store;

/** A VIP user sees the badge and period and goes straight to the scanner; a scanned text that is not a 36-character key is refused. */
public class QrLoginRefusalTest extends AppTestBase {

    @After
    public void clearScan() {
        // Clears the scan text so that later tests do not read it.
        System.clearProperty(CaptureActivity.SCAN_RESULT_PROPERTY);
    }

    @Test
    public void vipScansDirectlyAndAShortCodeIsRefused() {
        // The account buys 7 days of VIP, then logs in again.
        long userId = login(SEED_PHONE, SEED_PASSWORD).getId();
        long ts = System.currentTimeMillis() / 1000;
        HttpApiServiceProvider.getInstance().provideApiService()
                .exchangeItem("1", Store.sign(userId + "1", String.valueOf(ts)), String.valueOf(ts)).toBlocking().single();
        // mine() logs in again, so the stored user picks up the new VIP state.
        MineActivity mine = QrLoginTest.mine();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_mine_vip).getVisibility());
        mine.findViewById(R.id.iv_mine_vip).performClick();
        // The period toast must hold two dates, each starting with a four-digit year.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("会员时间\\d{4}-.+至\\d{4}-.+"));
        ShadowLooper.idleMainLooper();

        mine.findViewById(R.id.iv_scan).performClick();
        Intent scanner = shadowOf(mine).getNextStartedActivity();
        // With VIP the scanner starts right after the tap, with no reward ad first.
        assertNotNull(scanner);
        // The text is 12 characters long, not the 36 that a key needs.
        QrLoginTest.scan(mine, scanner, "not-a-tv-key");
        ShadowLooper.idleMainLooper();
        assertEquals("未识别二维码", ShadowToast.getTextOfLatestToast());
    }
}
