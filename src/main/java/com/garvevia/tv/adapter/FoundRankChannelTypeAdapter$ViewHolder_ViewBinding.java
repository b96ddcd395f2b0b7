/*
 * Fills and clears the single TextView field of FoundRankChannelTypeAdapter.ViewHolder for
 * ButterKnife. The constructor finds it by id in the row view. unbind nulls it and throws if
 * called a second time.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class FoundRankChannelTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoundRankChannelTypeAdapter.ViewHolder target;

  @UiThread
  public FoundRankChannelTypeAdapter$ViewHolder_ViewBinding(
      FoundRankChannelTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws when the row layout lacks this id or the view found is not a TextView.
    target.tvItemChannelType = Utils.findRequiredViewAsType(source, R.id.tv_item_channel_type, "field 'tvItemChannelType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundRankChannelTypeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemChannelType = null;
  }
}
