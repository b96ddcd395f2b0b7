package com.garvevia.tv.coins;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowLooper;

/** Finds what the screens of these tests show and taps list rows, as a user would. */
final class Screen {
    private Screen() {
    }

    /** Whether a shown view under the activity's window has exactly this text. */
    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    static TextView find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Scrolls the list to the row at pos and taps the view with this id in it. */
    static void tapRow(RecyclerView rv, int pos, int id) {
        rv.scrollToPosition(pos);
        ShadowLooper.idleMainLooper();
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
