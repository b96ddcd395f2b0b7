/*
 * Connects ScreenTVFragment to its layout: thirteen view fields are looked up by id, and four of
 * those views route clicks to fragment methods. Each lookup throws if the id is missing or the
 * view has another type. The four clickable views are also kept in private fields so that unbind
 * can detach their listeners after clearing the fragment's fields.
 */
package com.garvevia.tv.fragment;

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
import com.garvevia.tv.widget.MarqueeTextviewNofocus;

public class ScreenTVFragment_ViewBinding implements Unbinder {
  private ScreenTVFragment target;

  /**
   * Kept only so that unbind can remove the click listeners once the fragment's own fields are
   * nulled.
   */
  private View ivLeftView;
  private View ivRightView;
  private View tvChangeDeviceView;
  private View tvSelectPlayView;

  @UiThread
  public ScreenTVFragment_ViewBinding(ScreenTVFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView are split so the same view serves as both the ivLeft field and
    // the click source. The description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickRefresh'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the reset posted after the
    // previous click has run, so a fast double tap on the left icon calls onClickRefresh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's target parameter rather than the field, so it
        // keeps calling the fragment until unbind removes it.
        target.onClickRefresh();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // tvMovieName must be a MarqueeTextviewNofocus in the layout, and a plain TextView there fails
    // the type check.
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_name, "field 'tvMovieName'", MarqueeTextviewNofocus.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'layoutCenter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickFinish'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_device, "field 'tvChangeDevice' and method 'onClickChangeDevice'");
    target.tvChangeDevice = Utils.castView(view, R.id.tv_change_device, "field 'tvChangeDevice'", TextView.class);
    tvChangeDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangeDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_play, "field 'tvSelectPlay' and method 'onClickSelectVideo'");
    target.tvSelectPlay = Utils.castView(view, R.id.tv_select_play, "field 'tvSelectPlay'", TextView.class);
    tvSelectPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectVideo();
      }
    });
    target.llScreenTvBackground = Utils.findRequiredViewAsType(source, R.id.ll_screen_tv_background, "field 'llScreenTvBackground'", LinearLayout.class);
    target.llScreenTvTop = Utils.findRequiredViewAsType(source, R.id.ll_screen_tv_top, "field 'llScreenTvTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenTVFragment target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    target.tvState = null;
    target.tvMovieName = null;
    target.tvTime = null;
    target.layoutCenter = null;
    target.ivRight = null;
    target.ivPlayIcon = null;
    target.tvChangeDevice = null;
    target.tvSelectPlay = null;
    target.llScreenTvBackground = null;
    target.llScreenTvTop = null;

    // The listeners still hold the fragment, and without removing them a click after unbinding
    // would still reach it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvChangeDeviceView.setOnClickListener(null);
    tvChangeDeviceView = null;
    tvSelectPlayView.setOnClickListener(null);
    tvSelectPlayView = null;
  }
}
