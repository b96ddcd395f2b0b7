/*
 * Binds RegisterFirstActivity: the constructor finds its 18 bound views by id and attaches
 * debounced clicks that call onClickFinish, onClickProtocol, onClickRegister; unbind undoes all of
 * this. Hand-written in the form ButterKnife generates, as there is no annotation processor.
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
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Stores views from RegisterFirstActivity's layout into its fields. Three of them, btn_next,
 * tv_user_protocol and tv_login, are also wired through debounced listeners. The handler names
 * differ from the ids: btn_next calls onClickRegister and tv_login calls onClickFinish. The
 * binding keeps the activity and those three views until unbind, which first nulls every activity
 * field, then detaches and drops each listener. Construct the binding after the layout is set, and
 * unbind it at most once.
 */
public class RegisterFirstActivity_ViewBinding implements Unbinder {
  private RegisterFirstActivity target;

  private View btnNextView;

  private View tvUserProtocolView;

  private View tvLoginView;

  @UiThread
  public RegisterFirstActivity_ViewBinding(RegisterFirstActivity target) {
    // The decor view is the search root, so every id below must be somewhere in the window's
    // content once the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFirstActivity_ViewBinding(final RegisterFirstActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run top to bottom and stop at the first absent or mistyped view with
    // IllegalStateException. No binding object is returned then, so the fields set before the
    // failure are never cleared by unbind.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvSecondTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvSecondTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    // btn_next is first found as a plain View so the listener and btnNextView can hold it.
    // castView then checks that it is a Button before it is stored in target.btnNext.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickRegister'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // With ButterKnife's debouncer, a double tap on Next within one main-thread cycle calls
    // onClickRegister once, because the second click arrives while the shared enabled flag is
    // still off.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onClickProtocol'");
    target.tvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    tvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProtocol();
      }
    });
    // tv_login is routed to onClickFinish, not to a login method.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickFinish'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.layoutUserProtocol = Utils.findRequiredViewAsType(source, R.id.layout_user_protocol, "field 'layoutUserProtocol'", LinearLayout.class);
    target.ivRegisterFirstPhone = Utils.findRequiredViewAsType(source, R.id.iv_register_first_phone, "field 'ivRegisterFirstPhone'", ImageView.class);
    target.ivRegisterFirstYqm = Utils.findRequiredViewAsType(source, R.id.iv_register_first_yqm, "field 'ivRegisterFirstYqm'", ImageView.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", TextView.class);
    // The view under this id must be an AppCompatCheckBox or a subclass of it, or this lookup
    // throws.
    target.wanbaUserProtocolCheckbox = Utils.findRequiredViewAsType(source, R.id.wanba_user_protocol_checkbox, "field 'wanbaUserProtocolCheckbox'", AppCompatCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFirstActivity target = this.target;
    // Clearing target first turns a repeated unbind into an IllegalStateException, since the three
    // listener fields are null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvSecondTitle = null;
    target.etPhone = null;
    target.etInviteCode = null;
    target.btnNext = null;
    target.tvUserProtocol = null;
    target.tvLogin = null;
    target.ivRight2 = null;
    target.layoutUserProtocol = null;
    target.ivRegisterFirstPhone = null;
    target.ivRegisterFirstYqm = null;
    target.country = null;
    target.wanbaUserProtocolCheckbox = null;

    // The listeners are detached after the activity's fields are nulled. This still works because
    // btnNextView and the others are this class's own references.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
