/*
 * Binds GrapRedPacketResultFragment: the constructor finds its 2 bound views by id; unbind undoes
 * all of this. Hand-written in the form ButterKnife generates, as there is no annotation
 * processor.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class GrapRedPacketResultFragment_ViewBinding implements Unbinder {
  private GrapRedPacketResultFragment target;

  @UiThread
  public GrapRedPacketResultFragment_ViewBinding(GrapRedPacketResultFragment target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrapRedPacketResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTip = null;
  }
}
