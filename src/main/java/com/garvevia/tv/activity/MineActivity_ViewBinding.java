/*
 * Binds MineActivity: the constructor finds its 31 bound views by id and attaches debounced clicks
 * that call onViewClicked; unbind undoes all of this. Hand-written in the form ButterKnife
 * generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.FrameLayout;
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
 * Connects MineActivity to its layout in one pass. Lookups by id fill 31 fields on the activity,
 * and 19 of those views also get a listener that forwards the clicked view to the single
 * onViewClicked handler, which must tell them apart by that view. The other 12 views are
 * display-only. Each clickable view is also kept in this binding, so unbind can detach every
 * listener after nulling the activity's fields; a second unbind throws because the target is
 * cleared first.
 */
public class MineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which sets it to null as the marker that
   * the bindings are gone.
   */
  private MineActivity target;

  /**
   * Each of these 19 handles mirrors one clickable field on the activity. Keeping them here means
   * unbind does not depend on the activity's fields, which it has already nulled by the time it
   * removes listeners.
   */
  private View ivSettingView;

  private View ivScanView;

  private View layoutServiceView;

  private View layoutInfoView;

  private View ivAvatorView;

  private View layoutLoginView;

  private View tvLoginView;

  private View tvRegisterView;

  private View ivMineVipView;

  private View llSignInView;

  private View tvMoreRecordView;

  private View rlMineExchangeView;

  private View rlMineTaskView;

  private View layoutMydownloadView;

  private View layoutDownloadApkView;

  private View layoutMyLikeView;

  private View layoutMyInviteView;

  private View ivNoticeView;

  private View ivMineBackView;

  /**
   * Convenience form that roots the search at the window's decor view. It must run after the
   * content view is set, or the first lookup throws.
   */
  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the main thread. Every lookup is required, so a layout missing any of the 31 ids fails
   * here with an exception naming the field, instead of leaving a null field for later code to
   * trip on.
   */
  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    // Reused for each clickable view; only the per-view handle fields keep a lasting reference.
    View view;
    // The description names both the field and the method, so an absent id reports which binding
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout holds another type
    // under this id.
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    // ButterKnife's debouncing listener drops a click while any earlier debounced click is still
    // waiting for its re-enable post on the main thread. A quick double tap therefore calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, the same object just assigned to the field, so the handler can
        // match it by id or by identity.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onViewClicked'");
    target.layoutInfo = Utils.castView(view, R.id.layout_info, "field 'layoutInfo'", RelativeLayout.class);
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'ivAvator' and method 'onViewClicked'");
    target.ivAvator = Utils.castView(view, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    ivAvatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name and coin-count text views take no listener, so they need no handle in this binding.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coin_count, "field 'tvCoinCount'", TextView.class);
    // layoutLogin, tvLogin and tvRegister are three separate click targets. All three reach the
    // same handler, which sees from its argument which one fired.
    view = Utils.findRequiredView(source, R.id.layout_login, "field 'layoutLogin' and method 'onViewClicked'");
    target.layoutLogin = Utils.castView(view, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    layoutLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mine_vip, "field 'ivMineVip' and method 'onViewClicked'");
    target.ivMineVip = Utils.castView(view, R.id.iv_mine_vip, "field 'ivMineVip'", ImageView.class);
    ivMineVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llSignIn is clickable, while btnSign, bound later, is not. A tap on this view reaches
    // onViewClicked with llSignIn as its argument.
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "field 'llSignIn' and method 'onViewClicked'");
    target.llSignIn = Utils.castView(view, R.id.ll_sign_in, "field 'llSignIn'", LinearLayout.class);
    llSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutRecordContent = Utils.findRequiredViewAsType(source, R.id.layout_record_content, "field 'layoutRecordContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_record, "field 'tvMoreRecord' and method 'onViewClicked'");
    target.tvMoreRecord = Utils.castView(view, R.id.tv_more_record, "field 'tvMoreRecord'", TextView.class);
    tvMoreRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewPlayList is only looked up here as a RecyclerView; nothing in this class sets its
    // adapter or layout manager.
    target.viewPlayList = Utils.findRequiredViewAsType(source, R.id.view_play_list, "field 'viewPlayList'", RecyclerView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    // The exchange label and icon get fields only; the click for this area is attached to
    // rlMineExchange below.
    target.tvCenterExchange = Utils.findRequiredViewAsType(source, R.id.tv_center_exchange, "field 'tvCenterExchange'", TextView.class);
    target.ivMineExchange = Utils.findRequiredViewAsType(source, R.id.iv_mine_exchange, "field 'ivMineExchange'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_exchange, "field 'rlMineExchange' and method 'onViewClicked'");
    target.rlMineExchange = Utils.castView(view, R.id.rl_mine_exchange, "field 'rlMineExchange'", RelativeLayout.class);
    rlMineExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterMission = Utils.findRequiredViewAsType(source, R.id.tv_center_mission, "field 'tvCenterMission'", TextView.class);
    target.ivMineTask = Utils.findRequiredViewAsType(source, R.id.iv_mine_task, "field 'ivMineTask'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine_task, "field 'rlMineTask' and method 'onViewClicked'");
    target.rlMineTask = Utils.castView(view, R.id.rl_mine_task, "field 'rlMineTask'", RelativeLayout.class);
    rlMineTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_mydownload, "field 'layoutMydownload' and method 'onViewClicked'");
    target.layoutMydownload = Utils.castView(view, R.id.layout_mydownload, "field 'layoutMydownload'", LinearLayout.class);
    layoutMydownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_download_apk, "field 'layoutDownloadApk' and method 'onViewClicked'");
    target.layoutDownloadApk = Utils.castView(view, R.id.layout_download_apk, "field 'layoutDownloadApk'", LinearLayout.class);
    layoutDownloadApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lineCache uses findRequiredView without a type, so the field is a plain View and no cast
    // check runs.
    target.lineCache = Utils.findRequiredView(source, R.id.line_cache, "field 'lineCache'");
    target.layoutCache = Utils.findRequiredViewAsType(source, R.id.layout_cache, "field 'layoutCache'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_my_like, "field 'layoutMyLike' and method 'onViewClicked'");
    target.layoutMyLike = Utils.castView(view, R.id.layout_my_like, "field 'layoutMyLike'", LinearLayout.class);
    layoutMyLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_invite, "field 'layoutMyInvite' and method 'onViewClicked'");
    target.layoutMyInvite = Utils.castView(view, R.id.layout_my_invite, "field 'layoutMyInvite'", LinearLayout.class);
    layoutMyInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutService is bound here, near the end, yet its handle is declared and released third.
    // The order does not matter, because each view is handled independently.
    view = Utils.findRequiredView(source, R.id.layout_service, "field 'layoutService' and method 'onViewClicked'");
    target.layoutService = Utils.castView(view, R.id.layout_service, "field 'layoutService'", RelativeLayout.class);
    layoutServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    ivNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSign is a field only; this class attaches no listener to it.
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", TextView.class);
    // Last binding. If any earlier lookup threw, construction stopped at that point and the
    // activity's later fields stay unset.
    view = Utils.findRequiredView(source, R.id.iv_mine_back, "field 'ivMineBack' and method 'onViewClicked'");
    target.ivMineBack = Utils.castView(view, R.id.iv_mine_back, "field 'ivMineBack'", ImageView.class);
    ivMineBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, on the main thread. Because of CallSuper, any subclass that
   * overrides it must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineActivity target = this.target;
    // Reading the field into a local first lets the method null this.target at once while still
    // reaching the activity below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 31 fields are nulled, matching the constructor one for one, so code that reads them
    // after unbind sees null rather than a stale view.
    target.ivSetting = null;
    target.ivScan = null;
    target.layoutInfo = null;
    target.ivAvator = null;
    target.tvName = null;
    target.tvCoinCount = null;
    target.layoutLogin = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.ivMineVip = null;
    target.llSignIn = null;
    target.layoutRecordContent = null;
    target.tvMoreRecord = null;
    target.viewPlayList = null;
    target.layoutRecord = null;
    target.tvCenterExchange = null;
    target.ivMineExchange = null;
    target.rlMineExchange = null;
    target.tvCenterMission = null;
    target.ivMineTask = null;
    target.rlMineTask = null;
    target.layoutMydownload = null;
    target.layoutDownloadApk = null;
    target.lineCache = null;
    target.layoutCache = null;
    target.layoutMyLike = null;
    target.layoutMyInvite = null;
    target.layoutService = null;
    target.ivNotice = null;
    target.btnSign = null;
    target.ivMineBack = null;

    // Detaching each listener breaks the path from view to activity, since every anonymous
    // listener captured the final target when it was created.
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    layoutServiceView.setOnClickListener(null);
    layoutServiceView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    ivAvatorView.setOnClickListener(null);
    ivAvatorView = null;
    layoutLoginView.setOnClickListener(null);
    layoutLoginView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivMineVipView.setOnClickListener(null);
    ivMineVipView = null;
    llSignInView.setOnClickListener(null);
    llSignInView = null;
    tvMoreRecordView.setOnClickListener(null);
    tvMoreRecordView = null;
    rlMineExchangeView.setOnClickListener(null);
    rlMineExchangeView = null;
    rlMineTaskView.setOnClickListener(null);
    rlMineTaskView = null;
    layoutMydownloadView.setOnClickListener(null);
    layoutMydownloadView = null;
    layoutDownloadApkView.setOnClickListener(null);
    layoutDownloadApkView = null;
    layoutMyLikeView.setOnClickListener(null);
    layoutMyLikeView = null;
    layoutMyInviteView.setOnClickListener(null);
    layoutMyInviteView = null;
    ivNoticeView.setOnClickListener(null);
    ivNoticeView = null;
    // Clearing the handle as well leaves this binding holding no views once unbind returns.
    ivMineBackView.setOnClickListener(null);
    ivMineBackView = null;
  }
}
