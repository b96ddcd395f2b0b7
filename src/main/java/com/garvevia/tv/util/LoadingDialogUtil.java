/*
 * Shows and hides a progress dialog fragment kept under one shared tag in the activity's support
 * fragment manager. Each show method removes any dialog already under that tag and shows the new
 * one in the same transaction. dismissLoadingDialog looks the dialog up by the same tag and
 * dismisses it. A null activity, or one that is not a FragmentActivity, is skipped without error.
 */
package com.garvevia.tv.util;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.garvevia.tv.fragment.ProgressDialogFragment;

public class LoadingDialogUtil {

    /**
     * Timeout handed to the dialog by the tips-only overload; ProgressDialogFragment decides what
     * the number means.
     */
    public static final int LOADING_TIME_OUT = 10000;

    /**
     * Every show and dismiss call finds the dialog through this one tag, so they stay matched.
     */
    private static final String LOADING_DIALOG_TAG = "progress_dialog";

    public static void showLoadingDialog(Activity activity, int timeout) {

        // A plain Activity without the support fragment manager gets no dialog and no error.
        if (activity != null && activity instanceof FragmentActivity) {

            FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
            if (prev != null) {
                // The removal is queued on ft and committed together with showing the new dialog,
                // so the old dialog is removed before the new one is shown.
                ft.remove(prev);
            }

            DialogFragment newFragment = ProgressDialogFragment.newInstance(timeout);
            newFragment.show(ft, LOADING_DIALOG_TAG);

        }

    }

    public static void showLoadingDialog(Activity activity, String tips) {

        if (activity != null && activity instanceof FragmentActivity) {

            FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
            if (prev != null) {
                ft.remove(prev);
            }

            DialogFragment newFragment = ProgressDialogFragment.newInstance(LOADING_TIME_OUT, tips);
            newFragment.show(ft, LOADING_DIALOG_TAG);

        }

    }


    public static void showLoadingDialog(Activity activity, int timeout, String tips) {

        if (activity != null && activity instanceof FragmentActivity) {

            FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
            Fragment prev = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
            if (prev != null) {
                ft.remove(prev);
            }

            DialogFragment newFragment = ProgressDialogFragment.newInstance(timeout, tips);
            newFragment.show(ft, LOADING_DIALOG_TAG);

        }

    }


    public static void dismissLoadingDialog(Activity activity) {

        if (activity != null && activity instanceof FragmentActivity) {

            // The cast assumes that whatever sits under the tag is a DialogFragment, which holds
            // as long as only the show methods above use this tag.
            DialogFragment prev = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
            if (prev != null) {
                // dismissAllowingStateLoss lets this run even after the activity has saved its
                // state, for example when a callback returns while the app is in the background.
                // The cost is that the dismissal can be lost if that state is restored.
                prev.dismissAllowingStateLoss();
            }

        }

    }

}
