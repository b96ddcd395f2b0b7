// Stand-in for RxPermissions2's headless fragment: it makes the permission request so that the answer comes
// back to it through onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    interface Callback {
        void onResult(boolean allGranted);
    }

    private final Map<Integer, Callback> pending = new HashMap<>();
    private int nextCode = 42;

    void request(String[] permissions, Callback callback) {
        // Each request takes its own code, counting up from 42, unlike the library's fragment,
        // which uses the one code 42 for every request.
        int code = nextCode++;
        pending.put(code, callback);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Callback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        boolean allGranted = grantResults.length == permissions.length && permissions.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        callback.onResult(allGranted);
    }
}
