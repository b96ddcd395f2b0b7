package com.garvevia.tv.fragment;

import androidx.fragment.app.Fragment;

import com.garvevia.tv.util.LoadingDialogUtil;
import com.garvevia.tv.util.ToastManager;

/**
 * Base of the app's fragments: toast and loading-dialog helpers like those of BaseActivity. The
 * loading dialog is the hosting activity's, so it is shared with the activity and its other
 * fragments.
 */
public class BaseFragment extends Fragment {

    public void showToast(String msg) {
        ToastManager.showToast(msg);
    }

    /**
     * Shows the activity's loading dialog; it closes itself after LoadingDialogUtil.LOADING_TIME_OUT
     * ms if dismissLoadingDialog is not called first.
     */
    public void showLoadingDialog() {
        LoadingDialogUtil.showLoadingDialog(getActivity(), LoadingDialogUtil.LOADING_TIME_OUT);
    }

    public void dismissLoadingDialog() {
        LoadingDialogUtil.dismissLoadingDialog(getActivity());
    }
}
