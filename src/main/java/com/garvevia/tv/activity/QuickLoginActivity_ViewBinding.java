/*
 * Binds QuickLoginActivity: the constructor finds its 6 bound views by id and attaches debounced
 * clicks that call onClickGetCode, onClickLogin, onClickPwdLogin, onClickRegister; unbind undoes
 * all of this. Hand-written in the form ButterKnife generates, as there is no annotation
 * processor.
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
 * Writes QuickLoginActivity's fields straight from its layout and keeps its own handle on each
 * clicked view, so unbind can detach the listeners later. Three of the four clicked views
 * (btn_login, tv_register, tv_login_pwd) have no field on the activity, so these stored View
 * fields are the only way unbind can reach them. The binding holds the activity in target from
 * construction until unbind. Unbind must run at most once.
 */
public class QuickLoginActivity_ViewBinding implements Unbinder {
  private QuickLoginActivity target;

  /**
   * Also written to target.tvCode, but unbind nulls that field before it detaches the listener, so
   * this copy is the one it uses.
   */
  private View tvCodeView;

  private View btnLoginView;

  private View tvRegisterView;

  private View tvLoginPwdView;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // Searching from the decor view finds any view in the activity's layout. Call this after
    // setContentView, or every required lookup fails and throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent, and its message names
   * the quoted field or method. The cast variants also throw when the view has another type, so a
   * mismatch between layout and activity shows up here rather than later.
   */
  @UiThread
  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickGetCode'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // ButterKnife's debouncing listener drops any click that arrives before its re-enable post has
    // run on the main thread, so a fast double tap calls onClickGetCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetCode();
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickRegister'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onClickPwdLogin'");
    tvLoginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPwdLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickLoginActivity target = this.target;
    // Nulling target first makes a second unbind throw here, before it can reach the listener
    // fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;

    // Removing each listener drops the anonymous class, which holds the activity, from the view
    // tree.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginPwdView.setOnClickListener(null);
    tvLoginPwdView = null;
  }
}
