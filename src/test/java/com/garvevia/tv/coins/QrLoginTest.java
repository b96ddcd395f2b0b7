package com.garvevia.tv.coins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.garvevia.tv.App;
import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MineActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** QR login to a TV from Mine's scan button, for a user without VIP: the reward ad plays, then the scanner opens. */
public class QrLoginTest extends AppTestBase {

    /** Starts Mine logged in with the camera allowed, as a user who said yes to the permission. */
    static MineActivity mine() {
        login(SEED_PHONE, SEED_PASSWORD);
        App.getInstance().initTTAdSdk();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(MineActivity.class).setup().get();
    }

    /** The scanner reads this text, and Mine gets its result. */
    static void scan(MineActivity mine, Intent scanner, String text) {
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        System.setProperty(CaptureActivity.SCAN_RESULT_PROPERTY, text);
        ActivityController<CaptureActivity> c = Robolectric.buildActivity(CaptureActivity.class, scanner).setup();
        shadowOf(mine).receiveResult(scanner, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
    }

    @After
    public void clearScan() {
        System.clearProperty(CaptureActivity.SCAN_RESULT_PROPERTY);
    }

    @Test
    public void scannedCodeLogsTheTvIn() {
        MineActivity mine = mine();
        mine.findViewById(R.id.iv_scan).performClick();
        // Without VIP the scanner waits for the reward ad.
        assertNull(shadowOf(mine).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        scan(mine, shadowOf(mine).getNextStartedActivity(), UUID.randomUUID().toString());
        waitFor("TV login", () -> "登陆成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
