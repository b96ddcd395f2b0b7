/*
 * Binds ChangePhoneActivity: the constructor finds its 6 bound views by id and attaches debounced
 * clicks that call onClickChangePhone, onClickGetCode; unbind undoes all of this. Hand-written in
 * the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Binds six fields and two click handlers; tv_code is both a field and a click target, while
 * btn_commit is click-only.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Holds the tv_code view separately because unbind nulls the activity's tvCode field before it
   * removes this listener.
   */
  private View tvCodeView;

  /**
   * The commit button has no activity field, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View btnCommitView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Uses the window's decor view as the search root, which is only populated after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener, so one
    // id serves both bindings.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickGetCode'");
    // castView throws IllegalStateException naming tvCode if the view at tv_code is not a
    // TextView.
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter captured by the listener, so the call
        // still works after this.target is cleared, until unbind removes the listener.
        target.onClickGetCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickChangePhone'");
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // A tap on btn_commit runs onClickChangePhone, despite the different names.
        target.onClickChangePhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind throws here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.etNewPhone = null;
    target.layoutHeader = null;

    // Listeners are removed after the fields are nulled; each stored view is then dropped too.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
