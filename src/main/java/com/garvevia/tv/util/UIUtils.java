package com.garvevia.tv.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the ad slot of the splash ad.
 */
public class UIUtils {

    /**
     * Screen width in dp.
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density <= 0 ? 1 : dm.density;
        return dm.widthPixels / density;
    }

    /**
     * Screen height in pixels.
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
