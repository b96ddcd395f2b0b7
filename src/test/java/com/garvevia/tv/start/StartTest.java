/*
 * Drives the app's start in Robolectric against the test server from AppTestBase. splash() grants
 * the runtime permissions and builds SplashActivity, and started() takes the next activity an
 * activity launched and checks its class. Tests that change a server setting (splash ad kind,
 * refused config, upgrade version) or the garvevia.server system property set it back in a finally
 * block, so a failing assertion still leaves later tests with the usual server.
 */
package com.garvevia.tv.start;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garvevia.tv.App;
import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.MainActivity;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.activity.SearchActivity;
import com.garvevia.tv.activity.SplashActivity;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.widget.CustomViewPager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start, from the splash screen (permissions, config, splash ad) to the main screen and its checks. */
public class StartTest extends AppTestBase {

    /** The splash screen with its permissions already allowed. */
    private static SplashActivity splash() {
        // Granted before the activity is built, so its checks during setup already see all three
        // permissions as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // setup() runs the activity through create, start, post-create, resume and visible before
        // returning it.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns. Each call therefore
     * consumes one launch, and a second call checks the launch after it. The one-element array
     * lets the waitFor lambda hand the found intent back, because a lambda can only capture
     * effectively final locals.
     */
    private static Intent started(Activity a, Class<?> expected) {
        Intent[] next = new Intent[1];
        waitFor("an activity to be started", () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        // Compares by the intent's component class name, so the intent must name an explicit
        // component.
        assertEquals(expected.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void splashFetchesConfigAndOpensMainOnRecommendTab() {
        SplashActivity splash = splash();
        Intent intent = started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // Both the config's api URL and the stored play URL come from the test server's base URL,
        // which shows the config response was read and saved before main was launched.
        assertEquals(server.getBaseUrl(), App.getInstance().getAppConfig().getApiUrl());
        assertEquals(server.getBaseUrl() + "/play/", AppInfoSPManager.getInstance().getApiPlay());

        // Builds main from the intent the splash sent, so main gets the same extras it would get
        // in a real start.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The first child of tab_main holds one TextView per tab, and the first three titles are
        // joined and compared as one string.
        ViewGroup titles = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(0);
        assertEquals("频道推荐发现", ((TextView) titles.getChildAt(0)).getText() + "" + ((TextView) titles.getChildAt(1)).getText()
                + ((TextView) titles.getChildAt(2)).getText());
        // Item 1 is the second page, the one under the second of the three titles.
        assertEquals(1, ((CustomViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        main.findViewById(R.id.iv_main_search).performClick();
        // Consumes the search launch, so the next check sees only the launch from the mine click.
        started(main, SearchActivity.class);
        main.findViewById(R.id.iv_main_mine).performClick();
        started(main, MineActivity.class);
    }

    @Test
    public void splashAdTwoShowsThePangleAdThenMainWhenItTimesOver() {
        // Splash ad kind 2 is the Pangle ad, as the test name says, and the finally block sets
        // kind 1 again.
        server.setSplashAd(2);
        try {
            SplashActivity splash = splash();
            FrameLayout container = splash.findViewById(R.id.splash_container);
            waitFor("the splash ad", () -> container.getChildCount() > 0);
            // While the ad is shown, the splash has launched nothing.
            assertNull(shadowOf(splash).getNextStartedActivity());
            // Advances the main looper's clock by 3 seconds so the ad's time runs out, after which
            // the splash opens main.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            started(splash, MainActivity.class);
        } finally {
            server.setSplashAd(1);
        }
    }

    @Test
    public void refusedConfigStaysOnSplashButNetworkFailureGoesToMain() throws Exception {
        server.setConfigRefused(true);
        try {
            SplashActivity splash = splash();
            // The recorded refusal proves the request reached the server. The sleep and the idle
            // then give the app's handling of the response time to reach the main thread before
            // the check that nothing started.
            waitFor("the config to be refused", () -> server.getStore().recorded("configRefused").size() == 1);
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
            assertNull(shadowOf(splash).getNextStartedActivity());
            assertFalse(splash.isFinishing());
        } finally {
            server.setConfigRefused(false);
        }

        // Port 1 on loopback is expected to have no listener, so the config request fails as a
        // network error, and the splash still opens main.
        System.setProperty("garvevia.server", "http://127.0.0.1:1");
        try {
            started(splash(), MainActivity.class);
        } finally {
            System.setProperty("garvevia.server", server.getBaseUrl());
        }
    }

    @Test
    public void newerVersionOnServerOffersTheUpgradeDialog() {
        // The server offers version 1.0.3, and the wait holds until main adds the fragment tagged
        // V2UpgradeDialogFragment.
        server.setUpgrade("1.0.3", "新版本", 0);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor("the upgrade dialog", () -> main.getSupportFragmentManager().findFragmentByTag("V2UpgradeDialogFragment") != null);
        } finally {
            server.setUpgrade("1.0.2", "修复已知问题", 0);
        }
    }

    @Test
    public void expiredTokenIsLoggedOutByTheUserRefresh() {
        login(SEED_PHONE, SEED_PASSWORD);
        // Replaces the real token after login, so the user refresh that main starts is sent with a
        // token the server rejects.
        AppInfoSPManager.getInstance().setUsertoken("expired-token");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("the logout", () -> !AppInfoSPManager.getInstance().isLogined());
    }
}
