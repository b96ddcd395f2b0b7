/*
 * Stands in for GSYVideoPlayer's GSYVideoType (the GSY/ijk renderer is not served): the global
 * picture show type that every player's render view follows.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** The video's own aspect ratio. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    /** Fills the view, cropping what does not fit. */
    public static final int SCREEN_TYPE_FULL = 4;
    /** Stretches the picture to the view. */
    public static final int SCREEN_MATCH_FULL = -4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static int getShowType() {
        return sShowType;
    }

    public static void setShowType(int type) {
        sShowType = type;
    }
}
