package com.garvevia.tv.widget;

import android.content.Context;

/**
 * The rank lists' name for the rounded-corner transformation; it does the same as
 * GlideRoundTransform (centre crop, then corners of radiusDp dp).
 */
public class RoundedCornersTransform extends GlideRoundTransform {

    public RoundedCornersTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
