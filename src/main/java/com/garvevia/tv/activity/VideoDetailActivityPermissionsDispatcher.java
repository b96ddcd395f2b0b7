/*
 * Runs VideoDetailActivity's showInit only after checking fine location, coarse location and audio
 * recording permissions at runtime. showInitWithPermissionCheck calls showInit when all are held,
 * asks the activity for a rationale when the system says one should be shown, and otherwise
 * requests the permissions under code 1. The activity must forward its permission results to
 * onRequestPermissionsResult. That method calls showInit when every permission is granted,
 * onInitNeverAskAgain when denied with no rationale due, and onInitDenied otherwise.
 */
package com.garvevia.tv.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoDetailActivityPermissionsDispatcher {
    private static final int REQUEST_SHOWINIT = 1;
    private static final String[] PERMISSION_SHOWINIT = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO"};

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private VideoDetailActivityPermissionsDispatcher() {
    }

    static void showInitWithPermissionCheck(VideoDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWINIT)) {
            target.showInit();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
            target.showRationaleForInit(new VideoDetailActivityShowInitPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
        }
    }

    /**
     * Results for any request code other than REQUEST_SHOWINIT are ignored.
     */
    static void onRequestPermissionsResult(VideoDetailActivity target, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_SHOWINIT) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.showInit();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
                target.onInitNeverAskAgain();
            } else {
                target.onInitDenied();
            }
        }
    }

    /**
     * Hands the rationale dialog a way to continue or stop. proceed asks again under code 1 and
     * cancel reports a denial. The activity is held weakly so a pending dialog does not keep it
     * alive, and both calls do nothing once it is gone.
     */
    private static final class VideoDetailActivityShowInitPermissionRequest implements PermissionRequest {
        private final WeakReference<VideoDetailActivity> weakTarget;

        private VideoDetailActivityShowInitPermissionRequest(VideoDetailActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            VideoDetailActivity target = this.weakTarget.get();
            if (target != null) {
                ActivityCompat.requestPermissions(target, VideoDetailActivityPermissionsDispatcher.PERMISSION_SHOWINIT, 1);
            }
        }

        @Override
        public void cancel() {
            VideoDetailActivity target = this.weakTarget.get();
            if (target != null) {
                target.onInitDenied();
            }
        }
    }
}
