/*
 * Binds UserInfoActivity: the constructor finds its 16 bound views by id and attaches debounced
 * clicks that call onClickAvator, onClickNickname; unbind undoes all of this. Hand-written in the
 * form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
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
 * Fills UserInfoActivity's fields from its layout and wires two debounced clicks: the avatar image
 * to onClickAvator and the nickname row to onClickNickname. The binding keeps the activity in
 * target and the two clicked views in its own fields. Unbind first nulls the activity's fields,
 * then detaches both listeners through those fields. Construct it after the layout is set, and
 * unbind it no more than once.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View ivAvatorView;

  private View layoutNicknameView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the decor view as the search root. Call this after setContentView, or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws IllegalStateException with the quoted field name when the id is absent
    // or the view has the wrong type. A failure leaves the earlier fields assigned and returns no
    // binding.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The view is found untyped first so it can serve as the listener host and ivAvatorView, then
    // castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'ivAvator' and method 'onClickAvator'");
    target.ivAvator = Utils.castView(view, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    ivAvatorView = view;
    // ButterKnife's debouncer passes one click per main-thread cycle, so a double tap opens the
    // avatar action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvator();
      }
    });
    target.layoutAvator = Utils.findRequiredViewAsType(source, R.id.layout_avator, "field 'layoutAvator'", RelativeLayout.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivArrorOne = Utils.findRequiredViewAsType(source, R.id.iv_arror_one, "field 'ivArrorOne'", ImageView.class);
    // The click goes to the RelativeLayout layout_nickname, not to the tv_nickname text. castView
    // checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.layout_nickname, "field 'layoutNickname' and method 'onClickNickname'");
    target.layoutNickname = Utils.castView(view, R.id.layout_nickname, "field 'layoutNickname'", RelativeLayout.class);
    layoutNicknameView = view;
    // Debounced the same way as the avatar, so a rapid double tap calls onClickNickname only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNickname();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.llUserinfoBackground = Utils.findRequiredViewAsType(source, R.id.ll_userinfo_background, "field 'llUserinfoBackground'", LinearLayout.class);
    target.tvUserinfoTouxiang = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_touxiang, "field 'tvUserinfoTouxiang'", TextView.class);
    target.ivArrorNicheng = Utils.findRequiredViewAsType(source, R.id.iv_arror_nicheng, "field 'ivArrorNicheng'", ImageView.class);
    target.tvUserinfoNicheng = Utils.findRequiredViewAsType(source, R.id.tv_userinfo_nicheng, "field 'tvUserinfoNicheng'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of dereferencing the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.tvRight = null;
    target.ivAvator = null;
    target.layoutAvator = null;
    target.tvNickname = null;
    target.ivArrorOne = null;
    target.layoutNickname = null;
    target.layoutHeader = null;
    target.llUserinfoBackground = null;
    target.tvUserinfoTouxiang = null;
    target.ivArrorNicheng = null;
    target.tvUserinfoNicheng = null;

    // Detaching both listeners removes the anonymous classes, which hold the activity, from the
    // view tree.
    ivAvatorView.setOnClickListener(null);
    ivAvatorView = null;
    layoutNicknameView.setOnClickListener(null);
    layoutNicknameView = null;
  }
}
