package com.garvevia.tv.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garvevia.tv.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/** The user's steps on the account screens: type, tap, follow to the next screen, wait for an SMS code. */
public final class Steps {
    private Steps() {
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps a view; the looper runs first so ButterKnife's click debounce has reset. */
    public static void tap(Activity a, int id) {
        ShadowLooper.idleMainLooper();
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Starts the screen that a started, which must be of class c. */
    public static <T extends Activity> T next(Activity a, Class<T> c) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Taps the screen's "get code" button and waits until the code is sent (the button counts down). */
    public static void sendCode(Activity a, int codeButton) {
        tap(a, codeButton);
        AppTestBase.waitFor("code sent", () -> !a.findViewById(codeButton).isEnabled());
    }
}
