/*
 * Butter Knife view binding for VideoDetailJiFragment. The constructor finds the required
 * RecyclerView in the source view and stores it on the fragment. unbind clears that field and the
 * target, so a second unbind throws.
 */
package com.garvevia.tv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class VideoDetailJiFragment_ViewBinding implements Unbinder {
  private VideoDetailJiFragment target;

  @UiThread
  public VideoDetailJiFragment_ViewBinding(VideoDetailJiFragment target, View source) {
    this.target = target;

    target.rvFragment = Utils.findRequiredViewAsType(source, R.id.rv_fragment, "field 'rvFragment'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailJiFragment target = this.target;
    // A null target means unbind already ran, so repeat calls fail loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFragment = null;
  }
}
