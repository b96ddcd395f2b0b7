/*
 * Casts an episode from the video page to a TV and drives the remote from the cast sheet. The test
 * logs in, opens video 2001, becomes VIP and plays on a source. It taps the cast button to reach
 * the TV search and picks the single receiver, then waits until the sheet shows remote playback.
 * It then puts a recording proxy in front of the sheet's own player listener and taps the round
 * pad. Last, it switches to episode 2 through the episode list, checking the server's recorded
 * playlist request, and disconnects through the confirm dialog.
 */
package com.garvevia.tv.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.garvevia.tv.AppTestBase;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.SearchTVActivity;
import com.garvevia.tv.activity.VideoDetailActivity;
import com.garvevia.tv.download.Steps;
import com.garvevia.tv.fragment.ScreenTVFragment;
import com.garvevia.tv.fragment.dialog.ConfirmDialogFragment;
import com.garvevia.tv.widget.RoundMenuView;
import com.google.gson.JsonObject;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkSourceSDK;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Casting the playing episode from the video page to the stand-in TV, driving its pad, then disconnecting. */
public class CastTest extends AppTestBase {

    /**
     * Runs after each test, so activities opened through Steps do not carry into the next test.
     */
    @After
    public void closeActivities() {
        Steps.closeAll();
    }

    /** Taps the pad (dx, dy) radii off its centre: (0, 0.7) sector 0 at the bottom, then clockwise; (0, 0) the core. */
    private static void tap(RoundMenuView pad, float dx, float dy) {
        // Converts radii to pixels: on a 200-pixel-wide pad, dx 0.7 gives x = 100 × 1.7 = 170,
        // which is 70 pixels right of centre; a negative dy moves up.
        float x = pad.getWidth() / 2f * (1 + dx), y = pad.getHeight() / 2f * (1 + dy);
        // A down and an up at the same point make one tap.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the pad posts to the main thread, so the caller's checks see its effects.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void castsTheEpisodeAndDisconnects() throws Exception {
        login(SEED_PHONE, SEED_PASSWORD);
        VideoDetailActivity a = Steps.openVideo(2001);
        Steps.becomeVip(a);
        Steps.playOnSource(a, 1, 0); // 蓝光线路 (101): cast through sign → getRealPlayUrl → url
        // The TV search is expected to start right after the tap, so these permissions are granted
        // beforehand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO);
        Steps.click(a.findViewById(R.id.iv_right));
        Intent[] search = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled, because a lambda can
        // only capture effectively final locals.
        waitFor("the TV search", () -> (search[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(SearchTVActivity.class.getName(), search[0].getComponent().getClassName());

        SearchTVActivity s = Steps.open(SearchTVActivity.class, search[0]);
        LinearLayout result = s.findViewById(R.id.layout_result);
        // The receiver list fills asynchronously, and exactly one row is expected.
        waitFor("the receivers", () -> result.getChildCount() == 1);
        TextView tv = result.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("客厅电视", tv.getText().toString());
        Steps.click(tv);
        Fragment sheet = s.getSupportFragmentManager().findFragmentByTag("ScreenTVFragment");
        TextView time = sheet.getView().findViewById(R.id.tv_time);
        waitFor("the TV playing", () -> {
            // Each poll moves the main looper clock on by one second, which advances the reported
            // playback until the duration part reads 00:30.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return time.getText().toString().endsWith("/00:30");
        });
        // The position part must already have moved off zero, which shows the TV is playing and
        // not only loaded.
        assertTrue(time.getText().toString(), !time.getText().toString().startsWith("00:00/"));

        // What the TV reports to the fragment's listener, passed on to it.
        Field field = ScreenTVFragment.class.getDeclaredField("playerListener");
        // playerListener is private, so reflection is needed to reach the fragment's own listener.
        field.setAccessible(true);
        ILelinkPlayerListener app = (ILelinkPlayerListener) field.get(sheet);
        List<String> told = new ArrayList<>();
        // The proxy set on the SDK forwards every call to the fragment's listener, so the screen
        // still updates. It also records each call as its name plus its arguments, for example
        // onVolumeChanged[60.0], or just onPause when args is null.
        LelinkSourceSDK.getInstance().setPlayListener((ILelinkPlayerListener) Proxy.newProxyInstance(app.getClass().getClassLoader(),
                new Class<?>[]{ILelinkPlayerListener.class}, (p, m, args) -> {
                    // onPositionUpdate fires on every tick, so it is left out to keep the recorded
                    // sequence fixed.
                    if (!m.getName().equals("onPositionUpdate")) told.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    return m.invoke(app, args);
                }));
        RoundMenuView pad = Steps.find(sheet.getView(), RoundMenuView.class);
        // Going by the expected list below, the top sector raises the volume to 60, the bottom
        // lowers it to 50 and the core pauses.
        tap(pad, 0, -0.7f);
        tap(pad, 0, 0.7f);
        tap(pad, 0, 0);
        String paused = time.getText().toString();
        // Three idle seconds with no change in the label confirm the pause.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(paused, time.getText().toString());
        // A second core tap resumes, so two seconds later the label must differ.
        tap(pad, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(time.getText().toString(), !paused.equals(time.getText().toString()));
        assertEquals("[onVolumeChanged[60.0], onVolumeChanged[50.0], onPause, onStart]", told.toString());
        // The right sector jumps to the end (00:30/00:30) and the left one back to the start.
        tap(pad, 0.7f, 0);
        assertEquals("00:30/00:30", time.getText().toString());
        tap(pad, -0.7f, 0);
        assertEquals("00:00/00:30", time.getText().toString());

        Steps.click(sheet.getView().findViewById(R.id.tv_select_play));
        Fragment list = s.getSupportFragmentManager().findFragmentByTag("SelectVideoItemFragment");
        waitFor("the episode list", () -> list.getView() != null);
        // Index 1 is the second episode.
        Steps.clickInList(list.getView(), 1);
        waitFor("the TV fetching episode 2", () -> {
            List<JsonObject> got = server.getStore().recorded("playlist");
            // Only the newest recorded playlist request counts, and the trailing & keeps e=2 from
            // also matching e=20 and similar values.
            return got.get(got.size() - 1).get("url").getAsString().contains("v=2001&e=2&");
        });
        assertEquals("山海情深  第2集", ((TextView) sheet.getView().findViewById(R.id.tv_movie_name)).getText().toString());

        Steps.click(sheet.getView().findViewById(R.id.iv_right));
        // The confirm dialog is found by type rather than tag among the activity's fragments, and
        // get() fails the test if none is shown.
        DialogFragment confirm = (DialogFragment) s.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmDialogFragment).findFirst().get();
        Steps.click(confirm.getDialog().findViewById(R.id.tv_ok));
        // Confirming removes the cast sheet.
        assertNull(s.getSupportFragmentManager().findFragmentByTag("ScreenTVFragment"));
    }
}
