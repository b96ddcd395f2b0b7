/*
 * Drives the settings screen reached from Mine against the stub server and the app's stores.
 * openSettings logs in with the seed account, builds Mine, taps its settings icon and builds the
 * started activity from that intent. Mine is kept in a field so the log-out test can check it
 * after settings finishes. Each test taps rows and checks stored preferences, the databases, files
 * under the app's files dir, toasts, started intents or dialog fragments. The looper is drained
 * after each test.
 */
package com.garvevia.tv.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.arialyy.aria.util.CommonUtil;
import com.garvevia.tv.App;
import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.FriendInviteCodeActivity;
import com.garvevia.tv.activity.MainActivity;
import com.garvevia.tv.activity.MineActivity;
import com.garvevia.tv.activity.SettingActivity;
import com.garvevia.tv.activity.UserInfoActivity;
import com.garvevia.tv.activity.WebViewActivity;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;
import com.garvevia.tv.util.DateUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen opened from Mine: theme switch, clear search, clear history, clear cache, version check, the
 * link rows (the disclaimer shown by the web page screen) and log out.
 */
public class SettingsTest extends AppTestBase {
    /**
     * Kept so a test can look at Mine after settings has finished, as log out does with its login
     * row.
     */
    private MineActivity mine;

    private SettingActivity openSettings() {
        login(SEED_PHONE, SEED_PASSWORD);
        mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        mine.findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // Idling lets the settings screen finish loading what it shows, such as the cache size,
        // before a test reads it.
        ShadowLooper.idleMainLooper();
        return settings;
    }

    /** Lets ButterKnife's click debounce reset before the next test, whose looper starts empty. */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    private static View firstTab(MainActivity main) {
        // The first tab's view inside the tab strip. Tests compare it by identity to tell whether
        // Main rebuilt its tabs.
        return ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void themeSwitchIsSavedAndMainRebuildsItsTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        View tab = firstTab(main);
        // The static theme starts at 1 when a test begins.
        assertEquals(1, App.theme);

        openSettings().findViewById(R.id.layout_change_theme).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, App.theme);
        // A different view object means Main rebuilt its tabs after the switch, rather than only
        // restyling them.
        assertNotSame(tab, firstTab(main));
    }

    @Test
    public void themeSurvivesARestart() {
        openSettings().findViewById(R.id.layout_change_theme).performClick();
        ShadowLooper.idleMainLooper();

        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(0, App.theme);
    }

    @Test
    public void clearSearchEmptiesTheKeywords() {
        AppInfoSPManager.getInstance().setSearchKeywords("庆余年,狂飙");
        openSettings().findViewById(R.id.layout_clear_search).performClick();
        // Clearing leaves an empty string rather than removing the keywords one by one.
        assertEquals("", AppInfoSPManager.getInstance().getSearchKeywords());
        assertEquals("删除搜索历史成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearHistoryDeletesTheViewedMovies() {
        HistoryMovie movie = new HistoryMovie();
        movie.setVideoId("9001");
        movie.setTitle("看过的片");
        movie.setViewTime(DateUtil.getFormatTime(new Date()));
        MovieService.getInstance().saveMovie(movie);

        openSettings().findViewById(R.id.layout_clear_history).performClick();
        // The toast is awaited rather than asserted at once, so the deletion can finish
        // asynchronously.
        waitFor("the history to be deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(MovieService.getInstance().getMovie("9001"));
    }

    @Test
    public void clearCacheShowsTheSizeAndDeletesTheDownloads() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "dl");
        // The segment folder is named after the playlist file, with a leading dot and a "_0"
        // suffix. The test expects clearing the cache to delete it along with the playlist.
        File segments = new File(dir, ".9002_1.m3u8_0");
        segments.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(segments, "0.ts"))) {
            // The only bytes are these 3000, since the playlist file is empty; the size label must
            // therefore show 3000 bytes formatted the way the download library formats sizes.
            out.write(new byte[3000]);
        }
        File m3u8 = new File(dir, "9002_1.m3u8");
        m3u8.createNewFile();
        DownloadMoviePlay play = new DownloadMoviePlay();
        play.setVideoId(9002);
        // State 2 marks the download finished, and its file path points at the playlist created
        // above.
        play.setDownloadState(2);
        play.setFilePath(m3u8.getAbsolutePath());
        DownloadMovieService.getInstance().getMoviePlayDao().insert(play);

        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.tv_cache_number);
        assertEquals(CommonUtil.formatFileSize(3000), size.getText().toString());

        settings.findViewById(R.id.layout_clear_cache).performClick();
        waitFor("the downloads to be deleted", () -> !segments.exists() && !m3u8.exists());
        // After clearing, the label reads "0mb" and the download row for video 9002 is gone.
        assertEquals("0mb", size.getText().toString());
        assertTrue(DownloadMovieService.getInstance().getMovieDownloadPlays(9002).isEmpty());
    }

    @Test
    public void versionCheckOffersANewerApkOrSaysLatest() {
        // When the server offers 1.0.2, the app says it is current and shows no dialog. When the
        // server offers 1.1.0, the upgrade dialog appears, found by its fragment tag.
        server.setUpgrade("1.0.2", "", 0);
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.layout_version).performClick();
        waitFor("the latest-version toast", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("V2UpgradeDialogFragment"));

        server.setUpgrade("1.1.0", "修复播放问题", 1);
        settings.findViewById(R.id.layout_version).performClick();
        waitFor("the upgrade dialog",
                () -> settings.getSupportFragmentManager().findFragmentByTag("V2UpgradeDialogFragment") != null);
    }

    @Test
    public void linkRowsOpenProfileInviteCodeAndDisclaimer() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.layout_info).performClick();
        assertEquals(UserInfoActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // Idling between clicks lets the click debounce reset, so the next row's click is not
        // dropped.
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.layout_cookie_invite).performClick();
        assertEquals(FriendInviteCodeActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        settings.findViewById(R.id.layout_invite).performClick();
        Intent disclaimer = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), disclaimer.getComponent().getClassName());
        // The web screen is built from the disclaimer intent, and its extras decide the page it
        // loads and the title it shows.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, disclaimer).setup().get();
        assertEquals("https://media.example/privacy.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("免责声明", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void logOutClearsTheAccountAndMineShowsLogin() {
        SettingActivity settings = openSettings();
        settings.findViewById(R.id.btn_quit).performClick();
        // Idling lets log out complete. The account is then cleared, settings is finishing, and
        // Mine shows its login row.
        ShadowLooper.idleMainLooper();
        assertFalse(AppInfoSPManager.getInstance().isLogined());
        assertTrue(settings.isFinishing());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_login).getVisibility());
    }
}
