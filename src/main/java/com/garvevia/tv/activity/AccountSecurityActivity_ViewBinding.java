/*
 * Binds AccountSecurityActivity: the constructor finds its 4 bound views by id and attaches
 * debounced clicks that call onClickChangePhone, onClickChangePwd; unbind undoes all of this.
 * Hand-written in the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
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
 * Implements Unbinder so the activity can keep this object and call unbind once at teardown. Both
 * constructors write straight into the activity's fields, so those fields must stay reachable from
 * this package under the same names and types.
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null here is how a second unbind is
   * detected.
   */
  private AccountSecurityActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the activity has no field for this
   * button.
   */
  private View btnChangePhoneView;

  private View btnChangePwdView;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    // Searches the whole window, so it must run after the activity has set its content view;
    // before that, the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent or the view has another type, so a layout change fails at bind time.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_change_phone, "method 'onClickChangePhone'");
    btnChangePhoneView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "method 'onClickChangePwd'");
    btnChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field, so the binding counts as spent even if a later step throws.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    target.tvPhone = null;

    // Removing the listener drops the anonymous listener that captured the activity, so the view
    // no longer refers back to it.
    btnChangePhoneView.setOnClickListener(null);
    btnChangePhoneView = null;
    btnChangePwdView.setOnClickListener(null);
    btnChangePwdView = null;
  }
}
