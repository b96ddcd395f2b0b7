package com.garvevia.tv.widget;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup window used by MyPopupWindow: wraps a PopupWindow with a fixed content view and size and
 * reports every dismissal (back key, outside touch or dismiss()) to an optional callback. It
 * offers only the View-anchored showAtLocation, so a findViewById result can be passed straight
 * in.
 */
public class AbstractPopupWindow {

    private final PopupWindow popupWindow;

    public AbstractPopupWindow(View contentView, int width, int height, final DismissCallbackListener dismissCallbackListener) {
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissCallbackListener != null) {
                    dismissCallbackListener.dismissCallback();
                }
            }
        });
    }

    public void setFocusable(boolean focusable) {
        popupWindow.setFocusable(focusable);
    }

    public void setBackgroundDrawable(Drawable background) {
        popupWindow.setBackgroundDrawable(background);
    }

    public void setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface DismissCallbackListener {
        void dismissCallback();
    }
}
