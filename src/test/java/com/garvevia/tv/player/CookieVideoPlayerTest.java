/*
 * Hosts the player in a bare activity and stands in for the page's listener with a dynamic proxy
 * that logs every callback as name and arguments. Each test starts from an episode on the stub
 * server. play() clears the log, sets the source, starts it and waits for the start or error
 * callback. playToTheEnd() advances the main looper's clock past the playlist's length so the
 * end-of-episode path runs. Teardown releases all players and resets the show type, which
 * GSYVideoType holds statically and would otherwise leak into the next test.
 */
package com.garvevia.tv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.dialogfragment.SleepDialog;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * CookieVideoPlayer as VideoDetailActivity drives it: the pickers' speed and ratio indexes, and what the page hears
 * when an episode ends (next, or the sleep screen once after "播完本集") or fails.
 */
public class CookieVideoPlayerTest extends AppTestBase {

    /** The page's callbacks, as "name[args]". */
    private final List<String> heard = new ArrayList<>();
    private CookieVideoPlayer player;
    private CookieVideoPlayer.OnShareClickListener page;

    @Before
    public void playEpisode() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        player = new CookieVideoPlayer(activity);
        activity.setContentView(player);
        // The proxy answers every interface method by logging it and returning null, so the log
        // keeps both the order and the arguments of the callbacks.
        page = (CookieVideoPlayer.OnShareClickListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CookieVideoPlayer.OnShareClickListener.class},
                (proxy, m, args) -> {
                    heard.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        player.setShareClickListener(page);
        // Each episode uses a different query (e=1, 2, 3), so the three sources are distinct URLs.
        play("/media/plain.m3u8?v=1&e=1");
    }

    @After
    public void releasePlayer() {
        GSYVideoManager.releaseAllVideos();
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
    }

    private void play(String path) {
        heard.clear();
        player.setUp(server.getBaseUrl() + path, "第1集");
        player.startAd(1, page);
        // Either outcome ends the wait, so a failing source returns at once instead of running
        // into a timeout.
        waitFor("prepared", () -> heard.contains("onAdStart") || heard.contains("onSourceError"));
    }

    private void playToTheEnd() {
        heard.clear();
        // 31 s covers the three 10 s segments with a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the playlist is 3 x 10 s
    }

    @Test
    public void speedIndexSetsTheIndexAndTheLabel() {
        player.setSpeed(4);
        assertEquals("1.5X", ((TextView) player.findViewById(R.id.cookie_speed)).getText().toString());

        // After this out-of-range call, the click still reports 4, which shows the player kept the
        // previous index.
        player.setSpeed(7); // no such index: nothing changes
        heard.clear();
        player.findViewById(R.id.cookie_speed).performClick();
        assertEquals(Arrays.asList("onSpeedClick[4]"), heard);
        assertEquals(4, player.getCurrentSpeedIndex());

        player.setSpeed(2);
        assertEquals(2, player.getCurrentSpeedIndex());
        // Index 2 shows the plain label rather than a multiplier.
        assertEquals("倍速", ((TextView) player.findViewById(R.id.cookie_speed)).getText().toString());
    }

    @Test
    public void ratioIndexSetsTheShowType() {
        // The array order is the index order setRatio takes: index 0 is the default type and index
        // 4 is 4:3.
        int[] types = {GSYVideoType.SCREEN_TYPE_DEFAULT, GSYVideoType.SCREEN_MATCH_FULL, GSYVideoType.SCREEN_TYPE_FULL,
                GSYVideoType.SCREEN_TYPE_16_9, GSYVideoType.SCREEN_TYPE_4_3};
        for (int i = 0; i < types.length; i++) {
            player.setRatio(i);
            assertEquals(types[i], GSYVideoType.getShowType());
            assertEquals(i, player.getCurrentRatioIndex());
        }
        heard.clear();
        player.findViewById(R.id.cookie_ratio).performClick();
        // The click reports the current index, 4 after the loop, and the label matches it.
        assertEquals(Arrays.asList("onRatioClick[4]"), heard);
        assertEquals("4:3", ((TextView) player.findViewById(R.id.cookie_ratio)).getText().toString());
    }

    @Test
    public void anEndedEpisodeGoesOnUnlessTheSleepChoiceStopsItOnce() {
        playToTheEnd();
        assertEquals(Arrays.asList("onNextMovie"), heard);

        play("/media/plain.m3u8?v=1&e=2");
        // The sleep choice stops only the next ending. The third episode afterwards goes on to the
        // next movie again.
        player.setMySleep(true); // "播完本集"
        playToTheEnd();
        assertEquals(Arrays.asList("onSleep"), heard);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SleepDialog);

        play("/media/plain.m3u8?v=1&e=3");
        playToTheEnd();
        assertEquals(Arrays.asList("onNextMovie"), heard);
    }

    @Test
    public void aSourceThatFailsReportsAnErrorAndNoStart() {
        play("/media/missing.m3u8");
        // A failing source still reports startPlay first, then the error, and never onAdStart.
        assertEquals(Arrays.asList("startPlay", "onSourceError"), heard);
    }
}
