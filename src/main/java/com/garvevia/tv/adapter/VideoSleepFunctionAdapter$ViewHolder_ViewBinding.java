/*
 * Connects the tvPlaycrossFunction field of VideoSleepFunctionAdapter.ViewHolder for ButterKnife.
 * The constructor finds tv_playcross_function as a TextView and throws if it is missing. unbind
 * clears the field and the target, so calling unbind a second time throws IllegalStateException.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class VideoSleepFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSleepFunctionAdapter.ViewHolder target;

  @UiThread
  public VideoSleepFunctionAdapter$ViewHolder_ViewBinding(
      VideoSleepFunctionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvPlaycrossFunction = Utils.findRequiredViewAsType(source, R.id.tv_playcross_function, "field 'tvPlaycrossFunction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSleepFunctionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPlaycrossFunction = null;
  }
}
