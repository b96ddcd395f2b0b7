package com.garvevia.tv.browse;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garvevia.tv.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the browse and search tests do as a user: open the main screen, find a page, tap a text. */
public final class Screens {
    private Screens() {
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /** Every fragment of the activity, nested pages (child managers) included. */
    private static List<Fragment> all(FragmentManager m) {
        List<Fragment> found = new ArrayList<>();
        for (Fragment f : m.getFragments()) {
            found.add(f);
            if (f.isAdded()) found.addAll(all(f.getChildFragmentManager()));
        }
        return found;
    }

    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        for (Fragment f : all(a.getSupportFragmentManager())) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    public static int count(FragmentActivity a, Class<? extends Fragment> c) {
        int n = 0;
        for (Fragment f : all(a.getSupportFragmentManager())) if (c.isInstance(f)) n++;
        return n;
    }

    /** The fragment with this tag in the activity or in any of its fragments, or null. */
    public static Fragment tagged(FragmentActivity a, String tag) {
        for (Fragment f : all(a.getSupportFragmentManager())) if (tag.equals(f.getTag())) return f;
        return null;
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Taps the text as a finger would: the nearest view around it that takes clicks. */
    public static void tap(View root, String text) {
        View v = text(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen");
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The next activity the app asked to start (from any context), or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
