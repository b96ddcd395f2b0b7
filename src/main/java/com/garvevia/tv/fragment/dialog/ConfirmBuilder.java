package com.garvevia.tv.fragment.dialog;

import android.os.Bundle;

/**
 * Creates a ConfirmDialogFragment with the given arguments (null for none).
 */
public class ConfirmBuilder {

    public ConfirmDialogFragment buildDialog(Bundle arguments) {
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(arguments);
        return confirmDialogFragment;
    }
}
