package com.garvevia.tv.fragment.dialog;

import android.os.Bundle;

import com.garvevia.tv.bean.UpgradeData;

/**
 * The upgrade dialog MainActivity and SettingActivity show when appcheck reports a new apk. It is
 * UpgradeDialogFragment (the version text, an update button that opens the download URL in the
 * browser, cancel hidden when force is 1) given its "data" argument; a forced upgrade also can't be
 * dismissed with the back key or by tapping outside.
 */
public class V2UpgradeDialogFragment extends UpgradeDialogFragment {

    public static V2UpgradeDialogFragment newInstance(UpgradeData data) {
        V2UpgradeDialogFragment fragment = new V2UpgradeDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        // DialogFragment keeps this flag in its saved state, so it holds after recreation too.
        fragment.setCancelable(data == null || data.getForce() != 1);
        return fragment;
    }
}
