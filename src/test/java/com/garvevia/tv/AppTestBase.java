package com.garvevia.tv;

import com.garvevia.tv.bean.User;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.http.HttpResult;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.AppUtil;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Base of the tests that run the app's screens: a fresh stub API server per test class, the app pointed at it through the one setting
 * (garvevia.server) and the base URLs that SplashActivity stores, and a wait that runs the main looper while the
 * app's requests go out on their own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String SEED_PHONE = "13800000000";
    public static final String SEED_PASSWORD = "123456";

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0).start();
        System.setProperty("garvevia.server", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() throws Exception {
        // ButterKnife re-enables clicks from a posted runnable; a test that ended right after a click dropped it
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        AppInfoSPManager.getInstance().setApiDomain(server.getBaseUrl() + "/");
        AppInfoSPManager.getInstance().setApiPlay(server.getBaseUrl() + "/play/");
    }

    /** Runs the main looper until cond holds, for at most 30 s (a first screen loads slowly on a busy machine). */
    public static void waitFor(String what, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in through the app's own login call and stores the user as LoginNewActivity does. */
    public static User login(String phone, String password) {
        HttpResult<User> r = HttpApiServiceProvider.getInstance().provideApiService()
                .login(phone, password, AppUtil.getDeviceId()).toBlocking().single();
        if (r.getCode() != 200) throw new AssertionError("login refused: " + r.getMsg());
        AppUtil.saveUserInfo(r.getData());
        return r.getData();
    }
}
