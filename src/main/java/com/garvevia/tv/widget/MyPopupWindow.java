/*
 * Inflates a layout resource into a popup and shows it over an Activity, keeping the inflated view
 * and the popup in public fields so callers can reach them. Each inflate method follows the same
 * steps: it wraps the inflated view in an AbstractPopupWindow with the dismiss callback, makes it
 * focusable with a background drawable, runs the caller's callback, sets an animation and then
 * shows it. The popup is anchored to the view that locationLayout finds in the activity. The
 * inflate and show methods need an instance built with an Activity, because the no-argument
 * constructor leaves it null.
 */
package com.garvevia.tv.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.garvevia.tv.R;

public class MyPopupWindow {
    /**
     * Root of the most recently inflated layout; every inflate call replaces it.
     */
    public View view;
    /**
     * Popup from the latest inflate call; each call makes a new one, so dismiss reaches only the
     * newest.
     */
    public AbstractPopupWindow pwindow;
    private Activity context;

    public MyPopupWindow() {
    }

    public MyPopupWindow(Activity context) {
        this.context = context;
    }

    /**
     * Shortcut with animation 0, bottom placement, zero offsets and no dismiss callback.
     */
    public void inflaterLayout(int windowlayout, int locationLayout, CallbackListener callbackListener) {
        inflaterLayout(windowlayout, locationLayout, 0, callbackListener);
    }

    public void inflaterLayout(int windowlayout, int locationLayout, int animation, CallbackListener callbackListener) {
        inflaterLayout(windowlayout, locationLayout, animation, 0, 0, 0, callbackListener, null);
    }

    /**
     * @param windowlayout
     * @param locationLayout
     * @param gravity        如果是0 默认底部 1 左上角 2 右上角 3 顶部居中 其他跟系统常量相同
     * @param callbackListener
     */
    public void inflaterLayout(int windowlayout, int locationLayout, int animation, int gravity, int x, int y, CallbackListener callbackListener, AbstractPopupWindow.DismissCallbackListener dismissCallbackListener) {
        // With a null parent, the root's own layout_ size attributes are not applied; the popup's
        // WRAP_CONTENT size decides instead.
        view = context.getLayoutInflater().inflate(windowlayout, null);
        pwindow = new AbstractPopupWindow(view,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, dismissCallbackListener);
        pwindow.setFocusable(true);
        pwindow.setBackgroundDrawable(new BitmapDrawable());
        // The callback runs after view and pwindow are set but before the popup is shown, so it
        // can fill in the inflated views.
        if (callbackListener != null) {
            callbackListener.callback();
        }
        // An animation style of 0 means PopupWindow shows and hides without animation, as both
        // shorter overloads do.
        pwindow.setAnimationStyle(animation);
        if (gravity == 0) {
            pwindow.showAtLocation(context.findViewById(locationLayout),
                    Gravity.BOTTOM, x, y);
        } else if (gravity == 1) {
            pwindow.showAtLocation(context.findViewById(locationLayout),
                    Gravity.TOP | Gravity.LEFT, x, y);
        } else if (gravity == 2) {
            pwindow.showAtLocation(context.findViewById(locationLayout),
                    Gravity.TOP | Gravity.RIGHT, x, y);
        } else if (gravity == 3) {
            pwindow.showAtLocation(context.findViewById(locationLayout),
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL, x, y);
        } else {
            // Values 0 to 3 are caught above as shortcuts, so a raw Gravity value in that range,
            // such as Gravity.NO_GRAVITY (0), cannot be passed through unchanged.
            pwindow.showAtLocation(context.findViewById(locationLayout),
                    gravity, x, y);
        }
    }

    /**
     * Fixed-size popup that slides in from the right edge; the caller picks only the vertical
     * offset y, and the horizontal offset is 0.
     */
    public void inflaterLayoutRight(int windowlayout, int locationLayout, int winth, int height, int y, CallbackListener callbackListener, AbstractPopupWindow.DismissCallbackListener dismissCallbackListener) {
        view = context.getLayoutInflater().inflate(windowlayout, null);
        pwindow = new AbstractPopupWindow(view,
                winth,
                height, dismissCallbackListener);
        pwindow.setFocusable(true);
        pwindow.setBackgroundDrawable(new BitmapDrawable());
        if (callbackListener != null) {
            callbackListener.callback();
        }
        pwindow.setAnimationStyle(R.style.popup_window_right_inout);

        pwindow.showAtLocation(context.findViewById(locationLayout),
                Gravity.RIGHT, 0, y);

    }

    /**
     * Left-edge counterpart; here the caller picks the horizontal offset x, and the vertical
     * offset is 0.
     */
    public void inflaterLayoutLeft(int windowlayout, int locationLayout, int winth, int height, int x, CallbackListener callbackListener, AbstractPopupWindow.DismissCallbackListener dismissCallbackListener) {
        view = context.getLayoutInflater().inflate(windowlayout, null);
        pwindow = new AbstractPopupWindow(view,
                winth,
                height, dismissCallbackListener);
        pwindow.setFocusable(true);
        pwindow.setBackgroundDrawable(new BitmapDrawable());
        if (callbackListener != null) {
            callbackListener.callback();
        }
        pwindow.setAnimationStyle(R.style.popup_window_left_inout);

        pwindow.showAtLocation(context.findViewById(locationLayout),
                Gravity.LEFT, x, 0);

    }

    /**
     * Shows the popup from an earlier inflate call at the right edge with offset y, so pwindow
     * must already exist.
     */
    public void showRight(int windowlayout, int locationLayout, int winth, int height, int y, CallbackListener callbackListener, AbstractPopupWindow.DismissCallbackListener dismissCallbackListener) {

        pwindow.showAtLocation(context.findViewById(locationLayout),
                Gravity.RIGHT, 0, y);

    }

    public void dismiss() {
        // The guard makes dismiss a no-op before any inflate call.
        if (pwindow != null) {
            pwindow.dismiss();
        }
    }

    /**
     * Hook called once per inflate call, between building the popup and showing it.
     */
    public interface CallbackListener {
        void callback();
    }
}
