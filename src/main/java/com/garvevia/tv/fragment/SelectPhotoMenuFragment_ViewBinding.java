/*
 * Wires three views of SelectPhotoMenuFragment's layout to click handlers without storing them in
 * fragment fields. The album, camera and cancel views each call their matching fragment method
 * through a debounced listener. The views are kept privately so unbind can remove the listeners,
 * and a second unbind throws.
 */
package com.garvevia.tv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class SelectPhotoMenuFragment_ViewBinding implements Unbinder {
  private SelectPhotoMenuFragment target;

  private View tvAlbumView;
  private View tvCameraView;
  private View tvCancelView;

  @UiThread
  public SelectPhotoMenuFragment_ViewBinding(SelectPhotoMenuFragment target, View source) {
    this.target = target;

    View view;
    // The description names only the method because no field is bound. A layout without tv_album
    // makes this lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onClickAlbum'");
    tvAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onClickCamera'");
    tvCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the fragment reference it captured, so later clicks on these
    // views do nothing.
    tvAlbumView.setOnClickListener(null);
    tvAlbumView = null;
    tvCameraView.setOnClickListener(null);
    tvCameraView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
