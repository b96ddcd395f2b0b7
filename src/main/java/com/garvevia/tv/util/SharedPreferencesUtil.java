/*
 * Stores and reads one boolean, "internetplay", in the private "setting" preferences file of the
 * context given at construction.
 */
package com.garvevia.tv.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private Context context;
    public SharedPreferencesUtil(Context context) {
        this.context = context;
    }
    public void setInternetPlay(boolean isPlay) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("internetplay", isPlay);
        // commit writes synchronously, blocking the calling thread until the value is saved.
        editor.commit();
    }

    public boolean getInternetPlay() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // Returns false until setInternetPlay has stored a value.
        boolean internetplay = sharedPreferences.getBoolean("internetplay",false);
        return internetplay;
    }
}
