/*
 * Base for dialog fragments pinned to the bottom of the screen, full width and 180dp shorter than
 * the screen. onCreate applies the BottomDialog style, onCreateView drops the title bar, sets
 * gravity and size on the window attributes and then asks the subclass for its content through
 * createView, and onStart sets the window size again and clears the background.
 */
package com.garvevia.tv.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.garvevia.tv.R;
import com.garvevia.tv.util.DisplayUtil;

public abstract class BottomDialog extends DialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart because the window's layout is only final once the dialog is shown; this
        // keeps it full width with the screen height less 180dp.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 180.0F));
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must run before any content reaches the window, which is why it comes before createView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // If dip2px gives 360px for 180dp, a 1920px-high screen yields a 1560px dialog.
        params.height = DisplayUtil.getScreenHeight(getActivity()) - DisplayUtil.dip2px(getActivity(), 180.0F);
        window.setAttributes(params);

        return createView(inflater, container);
    }

    /**
     * Create your view
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container);
}
