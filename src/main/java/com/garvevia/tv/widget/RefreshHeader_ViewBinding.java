/*
 * Binds RefreshHeader's three image fields to views found under a source view and clears them
 * again on unbind. The one-argument constructor uses the header itself as the source, which
 * matches RefreshHeader.init calling ButterKnife.bind(this) on its own inflated children.
 */
package com.garvevia.tv.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class RefreshHeader_ViewBinding implements Unbinder {
  private RefreshHeader target;

  @UiThread
  public RefreshHeader_ViewBinding(RefreshHeader target) {
    this(target, target);
  }

  @UiThread
  public RefreshHeader_ViewBinding(RefreshHeader target, View source) {
    this.target = target;

    // Each lookup fails, with the quoted field description, if the id is missing or its view is
    // not an ImageView.
    target.rotaImage = Utils.findRequiredViewAsType(source, R.id.rota, "field 'rotaImage'", ImageView.class);
    target.bollImage = Utils.findRequiredViewAsType(source, R.id.boll, "field 'bollImage'", ImageView.class);
    target.refreshSucImage = Utils.findRequiredViewAsType(source, R.id.refresh_suc, "field 'refreshSucImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshHeader target = this.target;
    // Unbinding works once; the target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rotaImage = null;
    target.bollImage = null;
    target.refreshSucImage = null;
  }
}
