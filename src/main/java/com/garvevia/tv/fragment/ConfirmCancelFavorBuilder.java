/*
 * Creates a ConfirmCancelFavorFragment with its arguments: the video id under "videoId" and the
 * HomeMovie under DATA.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;

import com.garvevia.tv.bean.HomeMovie;

public class ConfirmCancelFavorBuilder {

    public static final String DATA = "data";

    public ConfirmCancelFavorFragment buildDialog(String videoId, HomeMovie data) {
        ConfirmCancelFavorFragment confirmCancelFavorFragment = new ConfirmCancelFavorFragment();
        Bundle bundle = new Bundle();
        // ConfirmCancelFavorFragment reads this key back with getString in build.
        bundle.putString("videoId", videoId);
        bundle.putSerializable(DATA, data);
        confirmCancelFavorFragment.setArguments(bundle);
        return confirmCancelFavorFragment;
    }

}
