/*
 * Connects the tvItemVideoSelectType field of VideoSelectFunctionAdapter.ViewHolder for
 * ButterKnife. The constructor finds tv_item_video_select_type as a TextView and throws if it is
 * missing. unbind clears the field and the target, so calling unbind a second time throws
 * IllegalStateException.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class VideoSelectFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoSelectFunctionAdapter.ViewHolder target;

  @UiThread
  public VideoSelectFunctionAdapter$ViewHolder_ViewBinding(
      VideoSelectFunctionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItemVideoSelectType = Utils.findRequiredViewAsType(source, R.id.tv_item_video_select_type, "field 'tvItemVideoSelectType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSelectFunctionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemVideoSelectType = null;
  }
}
