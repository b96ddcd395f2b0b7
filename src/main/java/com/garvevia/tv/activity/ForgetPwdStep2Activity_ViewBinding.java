/*
 * Binds ForgetPwdStep2Activity: finds the header views and the phone, code and password fields,
 * and attaches debounced clicks to the get-code label and the submit button; unbind undoes all of
 * this.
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
 * Keeps the activity until unbind, plus the two clickable views so their listeners can be removed
 * later; a second unbind throws.
 */
public class ForgetPwdStep2Activity_ViewBinding implements Unbinder {
  private ForgetPwdStep2Activity target;

  private View viewCode;
  private View viewReset;

  @UiThread
  public ForgetPwdStep2Activity_ViewBinding(ForgetPwdStep2Activity target) {
    // Uses the decor view as the search root, so it only works after setContentView has inflated
    // activity_forget_pwd_step2.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdStep2Activity_ViewBinding(final ForgetPwdStep2Activity target, View source) {
    this.target = target;

    View view;
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each required lookup throws IllegalStateException, naming the quoted field, if the id is
    // absent or the view has another type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // tv_code is both a field and a click target, so it is found once as a plain View, then cast,
    // and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickGetCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewCode = view;
    // Debouncing ignores a second tap on the label that arrives before the main thread runs the
    // listener's reset, so a quick double tap requests one code, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onClickReset'");
    viewReset = view;
    // The same debouncing keeps one double tap on the submit button from sending two reset
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdStep2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the null check above catches any later unbind.
    this.target = null;

    target.layoutHeader = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etPwd = null;

    // Detaching both listeners releases the anonymous classes that capture the activity.
    viewCode.setOnClickListener(null);
    viewCode = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
