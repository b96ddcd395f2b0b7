package com.garvevia.tv.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.LoginNewActivity;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.manager.AppInfoSPManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The gates of download and cast on the video page (the seed account is not VIP on a fresh server). */
public class VipGateTest extends AppTestBase {

    @After
    public void closeActivities() {
        Steps.closeAll();
    }

    /** Logged out, download and cast open the login; a logged-in non-VIP is refused both. */
    @Test
    public void onlyVipMayDownloadOrCast() {
        VideoDetailActivity a = Steps.openVideo(2001);
        Steps.click(a.findViewById(R.id.iv_download));
        assertEquals(LoginNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Steps.click(a.findViewById(R.id.iv_right));
        assertEquals(LoginNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login(SEED_PHONE, SEED_PASSWORD);
        Steps.click(a.findViewById(R.id.iv_download));
        assertEquals("只有VIP会员才可以缓存哦～", ShadowToast.getTextOfLatestToast());
        Steps.click(a.findViewById(R.id.iv_right));
        assertEquals("只有VIP会员才可以投屏哦～", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        // A stale VIP flag on the device is re-checked against the server before the picker opens.
        AppInfoSPManager.getInstance().setUserVip(1);
        ShadowToast.reset();
        Steps.click(a.findViewById(R.id.iv_download));
        waitFor("the server's answer", () -> "只有VIP会员才可以投屏哦～".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, AppInfoSPManager.getInstance().getUserVip());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("SelectVideoItemDownloadFragment"));
    }
}
