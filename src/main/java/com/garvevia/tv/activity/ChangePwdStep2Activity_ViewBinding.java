/*
 * Binds ChangePwdStep2Activity: the constructor finds its 7 bound views by id and attaches
 * debounced clicks that call onClickGetCode, onClickRegister; unbind undoes all of this. Hand-
 * written in the form ButterKnife generates, as there is no annotation processor.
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
 * Binds seven fields plus two clicks: tv_code is both a field and a click target, btn_sign_up is
 * click-only.
 */
public class ChangePwdStep2Activity_ViewBinding implements Unbinder {
  private ChangePwdStep2Activity target;

  /**
   * Kept so unbind can detach tv_code's listener after the activity's tvCode field is nulled.
   */
  private View tvCodeView;

  /**
   * The sign-up button has no activity field; this reference exists only for unbind.
   */
  private View btnSignUpView;

  @UiThread
  public ChangePwdStep2Activity_ViewBinding(ChangePwdStep2Activity target) {
    // Requires the content view to be set already, because lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdStep2Activity_ViewBinding(final ChangePwdStep2Activity target, View source) {
    this.target = target;

    View view;
    // If any lookup throws, the constructor aborts: fields assigned before it stay set on the
    // activity, and no binding object is returned to unbind them.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickGetCode'");
    // castView fails with the tvCode field name if tv_code is not a TextView.
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a rapid second tap on tv_code does not call onClickGetCode again before
        // the first click is handled.
        target.onClickGetCode();
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A tap on btn_sign_up runs onClickRegister.
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onClickRegister'");
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdStep2Activity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-null listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.ivLeft = null;
    target.tvPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPwd = null;
    target.tvTitle = null;

    // Clearing the listener lets the view stop holding the captured activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
  }
}
