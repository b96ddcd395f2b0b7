/*
 * Gates the download detail activity's showInit behind fine location, coarse location and audio
 * recording permissions, showing a rationale first when the system suggests it. It then maps the
 * system's answer to the grant, denial or never-ask-again callbacks. The activity has to forward
 * its permission results here for request code 2 to be handled.
 */
package com.garvevia.tv.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class VideoDownloadDetailActivityPermissionsDispatcher {
  /**
   * Links the outgoing request to its result. Results with any other code fall to the default
   * branch and are ignored.
   */
  private static final int REQUEST_SHOWINIT = 2;

  private static final String[] PERMISSION_SHOWINIT = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.RECORD_AUDIO"};

  private VideoDownloadDetailActivityPermissionsDispatcher() {
  }

  /**
   * showInit runs at once only if all three permissions are already held. Otherwise the rationale
   * path or a direct request is taken.
   */
  static void showInitWithPermissionCheck(VideoDownloadDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWINIT)) {
      target.showInit();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
        // The activity shows its rationale and then calls proceed or cancel on the request object.
        target.showRationaleForInit(new VideoDownloadDetailActivityShowInitPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
      }
    }
  }

  static void onRequestPermissionsResult(VideoDownloadDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWINIT:
      // True only when every result is granted, so allowing location but denying audio still
      // counts as a denial.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showInit();
      } else {
        // A denial with no rationale to show is treated as the never-ask-again case.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWINIT)) {
          target.onInitNeverAskAgain();
        } else {
          target.onInitDenied();
        }
      }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly so a pending rationale does not keep a destroyed activity alive.
   * proceed and cancel do nothing once it has been collected.
   */
  private static final class VideoDownloadDetailActivityShowInitPermissionRequest implements PermissionRequest {
    private final WeakReference<VideoDownloadDetailActivity> weakTarget;

    private VideoDownloadDetailActivityShowInitPermissionRequest(VideoDownloadDetailActivity target) {
      this.weakTarget = new WeakReference<VideoDownloadDetailActivity>(target);
    }

    @Override
    public void proceed() {
      VideoDownloadDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWINIT, REQUEST_SHOWINIT);
    }

    @Override
    public void cancel() {
      VideoDownloadDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.onInitDenied();
    }
  }
}
