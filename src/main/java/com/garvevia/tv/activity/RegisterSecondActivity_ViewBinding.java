/*
 * Binds RegisterSecondActivity: the constructor finds its 17 bound views by id and attaches
 * debounced clicks that call onClickGetCode, onClickRegister; unbind undoes all of this. Hand-
 * written in the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Fills RegisterSecondActivity's fields from its layout and wires tv_code to onClickGetCode and
 * btn_register to onClickRegister, both through debounced listeners. The clicked views are kept
 * both in the activity's fields and in this class's own fields. Unbind clears the activity's
 * copies first, then uses its own copies to detach the listeners. The binding holds the activity
 * in target between construction and the single allowed unbind.
 */
public class RegisterSecondActivity_ViewBinding implements Unbinder {
  private RegisterSecondActivity target;

  private View tvCodeView;

  private View btnRegisterView;

  @UiThread
  public RegisterSecondActivity_ViewBinding(RegisterSecondActivity target) {
    // Uses the window's decor view as the root, so call this after setContentView, when every id
    // below is in the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSecondActivity_ViewBinding(final RegisterSecondActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, when the id is absent or
    // the view has the wrong type. Construction stops at that point, leaving earlier fields set
    // and no binding to unbind.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.countryCodeLayout = Utils.findRequiredViewAsType(source, R.id.country_code_layout, "field 'countryCodeLayout'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivRegisterSecondPhone = Utils.findRequiredViewAsType(source, R.id.iv_register_second_phone, "field 'ivRegisterSecondPhone'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.ivRegisterSecondYqm = Utils.findRequiredViewAsType(source, R.id.iv_register_second_yqm, "field 'ivRegisterSecondYqm'", ImageView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.ivRegisterSecondPassword = Utils.findRequiredViewAsType(source, R.id.iv_register_second_password, "field 'ivRegisterSecondPassword'", ImageView.class);
    // The description string names both the field and the method, so a failed lookup reports which
    // click handler could not be wired.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickGetCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // ButterKnife's debouncer lets one click through per main-thread cycle, so two taps in quick
    // succession call onClickGetCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
    // The same find-then-cast pattern applies here: the raw View goes to btnRegisterView, and the
    // Button-typed view goes to the activity.
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClickRegister'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    // Bound after both listeners are attached. When every id is present, the order of lookups does
    // not change what ends up in the fields.
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSecondActivity target = this.target;
    // target acts as the once-only flag: null means unbind has already run, and calling it again
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.countryCodeLayout = null;
    target.etPhone = null;
    target.ivRegisterSecondPhone = null;
    target.etCode = null;
    target.ivRegisterSecondYqm = null;
    target.etPwd = null;
    target.ivRegisterSecondPassword = null;
    target.tvCode = null;
    target.btnRegister = null;
    target.tvSecondTitle = null;

    // Removing the listeners lets the views drop the anonymous classes that captured the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
