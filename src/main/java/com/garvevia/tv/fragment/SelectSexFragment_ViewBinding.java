/*
 * Connects the man, woman and cancel views of SelectSexFragment's layout to onClickMan,
 * onClickWoman and onClickCancel. Each view is looked up as required and given a debounced click
 * listener that calls the fragment. It is also remembered so unbind can detach that listener. No
 * view is assigned to a fragment field.
 */
package com.garvevia.tv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class SelectSexFragment_ViewBinding implements Unbinder {
  private SelectSexFragment target;

  private View tvManView;
  private View tvWomanView;
  private View tvCancelView;

  @UiThread
  public SelectSexFragment_ViewBinding(SelectSexFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_man, "method 'onClickMan'");
    tvManView = view;
    // DebouncingOnClickListener shares its debounce across listeners, so tapping man and then
    // woman in quick succession delivers only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "method 'onClickWoman'");
    tvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWoman();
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
    SelectSexFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomanView.setOnClickListener(null);
    tvWomanView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
