/*
 * Callback for a click on a view inside a dialog, receiving the clicked view and a Bundle of
 * arguments.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.view.View;

public interface IDialogViewClickListener {

    void OnDialogViewClick(View view, Bundle argument);
}
