/*
 * Binds MainMyFragmentFQ: the constructor finds its 25 bound views by id and attaches debounced
 * clicks that call onClickFavor, onClickFeedback, onClickInfo, onClickLogin, onClickRecord,
 * onClickSetting, onClickShare, onViewClicked; unbind undoes all of this. Hand-written in the form
 * ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.fragment;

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
 * Routes ten clickable views to eight handlers: userInfo_layout and iv_avator both call
 * onClickLogin, layout_record and layout_record_content both call onClickRecord, and each other
 * view has its own handler. The remaining views are bound without listeners. One instance serves
 * one bind and allows one unbind.
 */
public class MainMyFragmentFQ_ViewBinding implements Unbinder {
  private MainMyFragmentFQ target;

  /**
   * One holder per view that gets a listener, ten in all, kept so unbind can detach exactly those
   * listeners after the fragment's fields are nulled.
   */
  private View userInfoLayoutView;

  private View layoutDownloadView;

  private View layoutFavorView;

  private View layoutFeedbackView;

  private View layoutShareView;

  private View layoutSettingView;

  private View layoutInfoView;

  private View layoutRecordView;

  private View ivAvatorView;

  private View layoutRecordContentView;

  /**
   * Every lookup runs in this constructor, so a missing id or a wrong widget type fails at once
   * with an IllegalStateException naming the field, before the fragment uses any view.
   */
  @UiThread
  public MainMyFragmentFQ_ViewBinding(final MainMyFragmentFQ target, View source) {
    this.target = target;

    View view;
    target.llMainMyFqTop = Utils.findRequiredViewAsType(source, R.id.ll_main_my_fq_top, "field 'llMainMyFqTop'", LinearLayout.class);
    // viewLeft and viewRight are plain View fields, so no cast or type check is done for them;
    // only their presence is required.
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    // The avatar image further down calls onClickLogin too; the handler receives no view and
    // cannot tell which of the two was tapped.
    view = Utils.findRequiredView(source, R.id.userInfo_layout, "field 'userInfoLayout' and method 'onClickLogin'");
    target.userInfoLayout = Utils.castView(view, R.id.userInfo_layout, "field 'userInfoLayout'", RelativeLayout.class);
    userInfoLayoutView = view;
    // The anonymous listener captures target, which is why unbind detaches it. The debouncing base
    // drops a click that arrives before the re-enable it posted after the previous click has run,
    // and that flag is shared by all ten listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMainMyFqVersion = Utils.findRequiredViewAsType(source, R.id.tv_main_my_fq_version, "field 'tvMainMyFqVersion'", TextView.class);
    target.ivVersionLogo = Utils.findRequiredViewAsType(source, R.id.iv_version_logo, "field 'ivVersionLogo'", ImageView.class);
    // layout_download is the only view here wired to onViewClicked, and that handler takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.layout_download, "field 'layoutDownload' and method 'onViewClicked'");
    target.layoutDownload = Utils.castView(view, R.id.layout_download, "field 'layoutDownload'", LinearLayout.class);
    layoutDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // From here to layout_info, each view has its own handler, one listener per view.
    view = Utils.findRequiredView(source, R.id.layout_favor, "field 'layoutFavor' and method 'onClickFavor'");
    target.layoutFavor = Utils.castView(view, R.id.layout_favor, "field 'layoutFavor'", LinearLayout.class);
    layoutFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "field 'layoutFeedback' and method 'onClickFeedback'");
    target.layoutFeedback = Utils.castView(view, R.id.layout_feedback, "field 'layoutFeedback'", LinearLayout.class);
    layoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share, "field 'layoutShare' and method 'onClickShare'");
    target.layoutShare = Utils.castView(view, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    layoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting' and method 'onClickSetting'");
    target.layoutSetting = Utils.castView(view, R.id.layout_setting, "field 'layoutSetting'", LinearLayout.class);
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo' and method 'onClickInfo'");
    target.layoutInfo = Utils.castView(view, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    layoutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record, "field 'layoutRecord' and method 'onClickRecord'");
    // layout_record is cast to RelativeLayout, while layout_record_content below is a FrameLayout;
    // both feed onClickRecord, which gets no view to tell them apart.
    target.layoutRecord = Utils.castView(view, R.id.layout_record, "field 'layoutRecord'", RelativeLayout.class);
    layoutRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    // Cast to ImageView; any other widget type at iv_avator fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_avator, "field 'ivAvator' and method 'onClickLogin'");
    target.ivAvator = Utils.castView(view, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    ivAvatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_record_content, "field 'layoutRecordContent' and method 'onClickRecord'");
    target.layoutRecordContent = Utils.castView(view, R.id.layout_record_content, "field 'layoutRecordContent'", FrameLayout.class);
    layoutRecordContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRecord();
      }
    });
    // The views from here to the end get no listeners, so they have no holder fields and unbind
    // only nulls them on the fragment.
    target.viewPlayList = Utils.findRequiredViewAsType(source, R.id.view_play_list, "field 'viewPlayList'", RecyclerView.class);
    target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    target.tvFavorTitle = Utils.findRequiredViewAsType(source, R.id.tv_favor_title, "field 'tvFavorTitle'", TextView.class);
    target.tvDownloadTitle = Utils.findRequiredViewAsType(source, R.id.tv_download_title, "field 'tvDownloadTitle'", TextView.class);
    target.tvSharedTitle = Utils.findRequiredViewAsType(source, R.id.tv_shared_title, "field 'tvSharedTitle'", TextView.class);
    target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'", TextView.class);
    target.tvSettingTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_title, "field 'tvSettingTitle'", TextView.class);
    target.rlMainMyFq = Utils.findRequiredViewAsType(source, R.id.rl_main_my_fq, "field 'rlMainMyFq'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMyFragmentFQ target = this.target;
    // A second call throws, so the fragment must call unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all bound fields drops the fragment's references to the view tree; fragment code
    // that runs after unbind sees null for every one of them.
    target.llMainMyFqTop = null;
    target.viewLeft = null;
    target.userInfoLayout = null;
    target.viewRight = null;
    target.tvName = null;
    target.tvMainMyFqVersion = null;
    target.ivVersionLogo = null;
    target.layoutDownload = null;
    target.layoutFavor = null;
    target.layoutFeedback = null;
    target.layoutShare = null;
    target.layoutSetting = null;
    target.layoutInfo = null;
    target.layoutRecord = null;
    target.ivAvator = null;
    target.layoutRecordContent = null;
    target.viewPlayList = null;
    target.tvHistoryTitle = null;
    target.tvInfoTitle = null;
    target.tvFavorTitle = null;
    target.tvDownloadTitle = null;
    target.tvSharedTitle = null;
    target.tvFeedbackTitle = null;
    target.tvSettingTitle = null;
    target.rlMainMyFq = null;

    // Each of the ten listeners is removed and its holder cleared. The order of these pairs has no
    // effect, and every holder is still non-null here because the check above lets unbind run only
    // once.
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    layoutDownloadView.setOnClickListener(null);
    layoutDownloadView = null;
    layoutFavorView.setOnClickListener(null);
    layoutFavorView = null;
    layoutFeedbackView.setOnClickListener(null);
    layoutFeedbackView = null;
    layoutShareView.setOnClickListener(null);
    layoutShareView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    layoutInfoView.setOnClickListener(null);
    layoutInfoView = null;
    layoutRecordView.setOnClickListener(null);
    layoutRecordView = null;
    ivAvatorView.setOnClickListener(null);
    ivAvatorView = null;
    // The last holder, for layout_record_content; once it is cleared, nothing in this binding
    // refers to the fragment's views.
    layoutRecordContentView.setOnClickListener(null);
    layoutRecordContentView = null;
  }
}
