/*
 * Implements ButterKnife's Unbinder for FoundFragmentTypeAdapter.ViewHolder. The constructor looks
 * up the holder's three view fields by id in the row view. unbind clears them to null, and it may
 * run only once.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class FoundFragmentTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FoundFragmentTypeAdapter.ViewHolder target;

  @UiThread
  public FoundFragmentTypeAdapter$ViewHolder_ViewBinding(FoundFragmentTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, naming the field in the message;
    // the typed lookups below also fail if the view has the wrong class.
    target.viewFoundFragmentType = Utils.findRequiredView(source, R.id.view_found_fragment_type, "field 'viewFoundFragmentType'");
    target.tvFoundFragmentTypeName = Utils.findRequiredViewAsType(source, R.id.tv_found_fragment_type_name, "field 'tvFoundFragmentTypeName'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_found_fragment_type, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundFragmentTypeAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFoundFragmentType = null;
    target.tvFoundFragmentTypeName = null;
    target.relativeLayout = null;
  }
}
