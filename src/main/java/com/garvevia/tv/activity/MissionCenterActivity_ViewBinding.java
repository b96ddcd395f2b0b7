/*
 * Connects the activity's annotated view fields to views found by id and attaches click handlers,
 * then undoes all of it on unbind. The short constructor uses the window's decor view as the
 * lookup root. The main constructor looks up each required view, throwing if it is missing or of
 * the wrong type. For the three clickable views it keeps a reference so their listeners can be
 * removed later, and each listener forwards to onViewClicked, which switches on the view id.
 * unbind may run only once: it clears the target, nulls every field and detaches the listeners.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class MissionCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the check that rejects a second
   * unbind.
   */
  private MissionCenterActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View tvMissionCenterMyCoinView;

  private View llMissionCenterQdView;

  private View llMissionCenterExchangeView;

  @UiThread
  public MissionCenterActivity_ViewBinding(MissionCenterActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionCenterActivity_ViewBinding(final MissionCenterActivity target, View source) {
    this.target = target;

    // If the id is absent or the view is not of the given class, the call fails with a message
    // that names the field.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    View view;
    // Looked up once as a plain View because it serves both a field and the click method, then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_mission_center_my_coin, "field 'tvMissionCenterMyCoin' and method 'onViewClicked'");
    target.tvMissionCenterMyCoin = Utils.castView(view, R.id.tv_mission_center_my_coin, "field 'tvMissionCenterMyCoin'", TextView.class);
    tvMissionCenterMyCoinView = view;
    // Debounced listener: a tap that comes right after another one is dropped before it reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMissionCenterCoinLogo = Utils.findRequiredViewAsType(source, R.id.iv_mission_center_coin_logo, "field 'ivMissionCenterCoinLogo'", ImageView.class);
    target.tvMissionCenterCoin = Utils.findRequiredViewAsType(source, R.id.tv_mission_center_coin, "field 'tvMissionCenterCoin'", TextView.class);
    target.tvMissionCenterIsSignIn = Utils.findRequiredViewAsType(source, R.id.tv_mission_center_is_sign_in, "field 'tvMissionCenterIsSignIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mission_center_qd, "field 'llMissionCenterQd' and method 'onViewClicked'");
    target.llMissionCenterQd = Utils.castView(view, R.id.ll_mission_center_qd, "field 'llMissionCenterQd'", LinearLayout.class);
    llMissionCenterQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mission_center_exchange, "field 'llMissionCenterExchange' and method 'onViewClicked'");
    target.llMissionCenterExchange = Utils.castView(view, R.id.ll_mission_center_exchange, "field 'llMissionCenterExchange'", LinearLayout.class);
    llMissionCenterExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewMissionList = Utils.findRequiredViewAsType(source, R.id.view_mission_list, "field 'viewMissionList'", RecyclerView.class);
    // viewHead is declared as a plain View, so no type check is needed.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionCenterActivity target = this.target;
    // A second call throws here instead of working on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object is still
    // referenced.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.ivRight2 = null;
    target.layoutHeader = null;
    target.tvMissionCenterMyCoin = null;
    target.ivMissionCenterCoinLogo = null;
    target.tvMissionCenterCoin = null;
    target.tvMissionCenterIsSignIn = null;
    target.llMissionCenterQd = null;
    target.llMissionCenterExchange = null;
    target.viewMissionList = null;
    target.viewHead = null;
    target.ivLeftSecond = null;

    // Removing the listeners drops the hold that their anonymous classes keep on the target
    // activity.
    tvMissionCenterMyCoinView.setOnClickListener(null);
    tvMissionCenterMyCoinView = null;
    llMissionCenterQdView.setOnClickListener(null);
    llMissionCenterQdView = null;
    llMissionCenterExchangeView.setOnClickListener(null);
    llMissionCenterExchangeView = null;
  }
}
