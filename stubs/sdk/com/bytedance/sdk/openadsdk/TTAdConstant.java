// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTAdConstant (only the constants the app uses).
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;

    public static final int TITLE_BAR_THEME_LIGHT = 0;
    public static final int TITLE_BAR_THEME_DARK = 1;

    public static final int NETWORK_STATE_WIFI = 4;
    public static final int NETWORK_STATE_4G = 5;

    /** How a blank stand-in ad reacts to a click: it opens a page, it is not a download ad. */
    public static final int INTERACTION_TYPE_BROWSER = 2;

    private TTAdConstant() {
    }

    /** The scene a full-screen ad is shown in. */
    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
