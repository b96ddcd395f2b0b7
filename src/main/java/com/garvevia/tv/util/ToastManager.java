/*
 * Shows toasts through the application context, so callers need no Activity. Every public overload
 * ends in showCustomToast, and resource ids are first turned into strings.
 */
package com.garvevia.tv.util;

import android.widget.Toast;

import com.garvevia.tv.App;

public class ToastManager {

    public static void showToast(int id) {
        String message = App.getContext().getResources().getString(id);
        showToast(message);
    }

    public static void showToast(int id, int duration) {
        String message = App.getContext().getResources().getString(id);
        showCustomToast(message, duration);
    }

    public static void showToast(String message) {
        showCustomToast(message, Toast.LENGTH_SHORT);
    }

    public static void showToast(String message, int duration) {
        showCustomToast(message, duration);
    }

    public static void showLongToast(String message) {
        showCustomToast(message, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int id) {
        String message = App.getContext().getResources().getString(id);
        showCustomToast(message, Toast.LENGTH_LONG);
    }


    private static void showCustomToast(String message, int duration) {
        // Any duration of zero or less becomes LENGTH_SHORT, so -1 gives a short toast.
        // LENGTH_SHORT is itself 0 and LENGTH_LONG is 1, so both pass through as intended.
        if (duration <= 0){
            duration = Toast.LENGTH_SHORT;
        }
        Toast.makeText(App.getContext(), message, duration).show();
    }


}
