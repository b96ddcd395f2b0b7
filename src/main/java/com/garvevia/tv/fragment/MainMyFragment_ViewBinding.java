/*
 * Binds MainMyFragment: the constructor finds its 22 bound views by id and attaches debounced
 * clicks that call onClickCoin, onClickDownload, onClickExchange, onClickFavor, onClickFeedback,
 * onClickIvite, onClickLogin, onClickMission, onClickNotice, onClickQQ, onClickRecord,
 * onClickRegister, onClickScreen, onClickSetting, onClickSign; unbind undoes all of this. Hand-
 * written in the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.Button;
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

/**
 * Keeps the fragment plus one View per click-bound id, so that unbind can later detach every
 * listener it attached here; an instance is good for a single bind and a single unbind.
 */
public class MainMyFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so a null here means the bindings are already
   * gone and unbind will throw.
   */
  private MainMyFragment target;

  /**
   * Each of the sixteen *View fields holds a view that received a listener; two of them
   * (layout_record_content and layout_item_favor) have no field in the fragment and are reachable
   * only through this class.
   */
  private View layoutRecordView;

  private View btnSignView;

  private View ivNoticeView;

  private View tvLoginView;

  private View ivSettingView;

  private View tvCenterCoinView;

  private View tvCenterMissionView;

  private View tvCenterInviteView;

  private View tvCenterExchangeView;

  private View tvRegisterView;

  private View layoutServiceFeedbackView;

  private View layoutServiceDownloadView;

  private View layoutServiceScreenView;

  private View layoutServiceQqView;

  /**
   * A second view that routes to onClickRecord besides layout_record, so that handler runs for
   * taps on either area.
   */
  private View layoutRecordContentView;

  private View layoutItemFavorView;

  /**
   * Runs on the UI thread and fills the fragment's fields before it uses them; any id absent from
   * source, or a view of the wrong class, makes the Utils lookup throw with the quoted description
   * naming the field or method, so layout and fragment must change together.
   */
  @UiThread
  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    // One scratch reference is reused for every click-bound id; each value is copied to its *View
    // field before the next lookup overwrites it.
    View view;
    // The field viewRecordList is bound to R.id.view_play_list, so the field name and the id
    // differ and renaming either must keep this pairing.
    target.viewRecordList = Utils.findRequiredViewAsType(source, R.id.view_play_list, "field 'viewRecordList'", RecyclerView.class);
    // For a click-bound id the lookup and the cast are split: the untyped view is kept for the
    // listener and for unbind, while the cast one goes into the fragment field.
    view = Utils.findRequiredView(source, R.id.layout_record, "field 'layoutRecord' and method 'onClickRecord'");
    target.layoutRecord = Utils.castView(view, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    layoutRecordView = view;
    // ButterKnife's debouncer uses one flag shared by every DebouncingOnClickListener and
    // re-enables it on a later main-thread pass, so a second tap on any of these views in the same
    // pass is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so the call still
        // reaches the fragment even after unbind has nulled the field, as long as the listener has
        // not been removed.
        target.onClickRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'btnSign' and method 'onClickSign'");
    target.btnSign = Utils.castView(view, R.id.btn_sign, "field 'btnSign'", Button.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSign();
      }
    });
    // layoutLogin and layoutInfo are bound without listeners, so unbind only nulls their fields
    // and keeps no *View reference for them.
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onClickNotice'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotice();
      }
    });
    // Field and id keep the spelling ivAvator / iv_avator; both must match the fragment and the
    // layout as they stand.
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClickLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClickSetting'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    // The id tv_center_coin goes to the field tvCoin, and the tv_center_* ids below likewise drop
    // the "center" part in their field names.
    view = Utils.findRequiredView(source, R.id.tv_center_coin, "field 'tvCoin' and method 'onClickCoin'");
    target.tvCoin = Utils.castView(view, R.id.tv_center_coin, "field 'tvCoin'", TextView.class);
    tvCenterCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_mission, "field 'tvMission' and method 'onClickMission'");
    target.tvMission = Utils.castView(view, R.id.tv_center_mission, "field 'tvMission'", TextView.class);
    tvCenterMissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMission();
      }
    });
    // The handler name onClickIvite is used as it stands, so the fragment's method must keep
    // exactly this name.
    view = Utils.findRequiredView(source, R.id.tv_center_invite, "field 'tvInvite' and method 'onClickIvite'");
    target.tvInvite = Utils.castView(view, R.id.tv_center_invite, "field 'tvInvite'", TextView.class);
    tvCenterInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center_exchange, "field 'tvExchange' and method 'onClickExchange'");
    target.tvExchange = Utils.castView(view, R.id.tv_center_exchange, "field 'tvExchange'", TextView.class);
    tvCenterExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExchange();
      }
    });
    // Display-only view, bound with no listener.
    target.tvNoRecord = Utils.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tvNoRecord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClickRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_feedback, "field 'layoutFeedback' and method 'onClickFeedback'");
    target.layoutFeedback = Utils.castView(view, R.id.layout_service_feedback, "field 'layoutFeedback'", LinearLayout.class);
    layoutServiceFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_download, "field 'layoutDownload' and method 'onClickDownload'");
    target.layoutDownload = Utils.castView(view, R.id.layout_service_download, "field 'layoutDownload'", LinearLayout.class);
    layoutServiceDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_screen, "field 'layoutScreen' and method 'onClickScreen'");
    target.layoutScreen = Utils.castView(view, R.id.layout_service_screen, "field 'layoutScreen'", LinearLayout.class);
    layoutServiceScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_service_qq, "field 'layoutQQ' and method 'onClickQQ'");
    target.layoutQQ = Utils.castView(view, R.id.layout_service_qq, "field 'layoutQQ'", LinearLayout.class);
    layoutServiceQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQ();
      }
    });
    // tvVip is the last of the 22 fields; unbind nulls them all in the same order they are bound
    // here.
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    // Method-only binding: no fragment field is set, so the description names just the method and
    // the view lives only in layoutRecordContentView.
    view = Utils.findRequiredView(source, R.id.layout_record_content, "method 'onClickRecord'");
    layoutRecordContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    // Also method-only; onClickFavor has no view field in the fragment, so this id's only link to
    // it is this listener.
    view = Utils.findRequiredView(source, R.id.layout_item_favor, "method 'onClickFavor'");
    layoutItemFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
  }

  /**
   * Clears this.target first, so a second call fails at the guard; then nulls all 22 fragment
   * fields and detaches the 16 listeners, after which any fragment code that reads those fields
   * gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainMyFragment target = this.target;
    // Repeated unbind is treated as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the fragment's view references lets the old view tree be freed while the fragment
    // object itself lives on.
    target.viewRecordList = null;
    target.layoutRecord = null;
    target.btnSign = null;
    target.layoutLogin = null;
    target.layoutInfo = null;
    target.ivNotice = null;
    target.ivAvator = null;
    target.tvName = null;
    target.tvLogin = null;
    target.tvCoinCount = null;
    target.ivSetting = null;
    target.tvCoin = null;
    target.tvMission = null;
    target.tvInvite = null;
    target.tvExchange = null;
    target.tvNoRecord = null;
    target.tvRegister = null;
    target.layoutFeedback = null;
    target.layoutDownload = null;
    target.layoutScreen = null;
    target.layoutQQ = null;
    target.tvVip = null;

    // Removing each listener breaks the view's link to the anonymous listener, which holds the
    // fragment; then the reference kept here is dropped too.
    layoutRecordView.setOnClickListener(null);
    layoutRecordView = null;
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvCenterCoinView.setOnClickListener(null);
    tvCenterCoinView = null;
    tvCenterMissionView.setOnClickListener(null);
    tvCenterMissionView = null;
    tvCenterInviteView.setOnClickListener(null);
    tvCenterInviteView = null;
    tvCenterExchangeView.setOnClickListener(null);
    tvCenterExchangeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    layoutServiceFeedbackView.setOnClickListener(null);
    layoutServiceFeedbackView = null;
    layoutServiceDownloadView.setOnClickListener(null);
    layoutServiceDownloadView = null;
    layoutServiceScreenView.setOnClickListener(null);
    layoutServiceScreenView = null;
    layoutServiceQqView.setOnClickListener(null);
    layoutServiceQqView = null;
    // The two method-only views appear only in this block, since they have no fragment field to
    // null.
    layoutRecordContentView.setOnClickListener(null);
    layoutRecordContentView = null;
    layoutItemFavorView.setOnClickListener(null);
    layoutItemFavorView = null;
  }
}
