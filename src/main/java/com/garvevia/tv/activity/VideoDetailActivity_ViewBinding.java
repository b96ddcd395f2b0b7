/*
 * Binds the video detail screen's views from its layout into the activity's fields and routes taps
 * on thirteen views to the activity's click handlers. The constructor looks up each required id
 * under a root view and casts it to the field's type. For each clickable view it also keeps the
 * raw view in a local field so the listener can be removed later. unbind reverses this exactly
 * once: it drops the target, nulls every injected field, then detaches and releases each stored
 * listener view. Binding only works after the layout has been inflated into the root.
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
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.player.CookieVideoPlayer;
import com.garvevia.tv.widget.SlidingTabLayout;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set in the constructor and nulled first thing in
   * unbind, so a null value means the bindings are already cleared and a second unbind throws.
   */
  private VideoDetailActivity target;

  /**
   * Raw views kept only so unbind can detach their click listeners. There is one such field per
   * view that gets a listener, thirteen in all, including iv_play_ad, which has no matching
   * activity field.
   */
  private View layoutBackView;

  private View ivRightView;

  private View ivPlayShareView;

  private View tvBriefView;

  private View ivDownloadView;

  private View ivShareView;

  private View layoutCommentTitleView;

  private View ivFavorView;

  private View tvMoreRecommendView;

  private View tvDescView;

  private View tvMoreView;

  private View ivAdView;

  private View ivPlayAdView;

  /**
   * Uses the activity window's decor view as the search root, so every id in the window is
   * reachable. The content view must already be set, or the first required lookup fails.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the
   * expected type, and the quoted field or method text ends up in the error message. Removing or
   * retyping any of these ids in the layout therefore fails here at bind time, not later as a null
   * field in the activity.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Scratch holder for each clickable view: it is found once, cast into the activity field,
    // saved in its listener field, then given its listener.
    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClickBack'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    layoutBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before clicks are re-enabled
    // on the main thread after the previous one. So a quick double tap on back reaches onClickBack
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickRight'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    // iv_play_share here and iv_share below both call onClickShare. The handler cannot tell which
    // one was tapped; giving one view its own method is the way to tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_play_share, "field 'ivPlayShare' and method 'onClickShare'");
    target.ivPlayShare = Utils.castView(view, R.id.iv_play_share, "field 'ivPlayShare'", ImageView.class);
    ivPlayShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // tv_brief and tv_desc further down share onClickDesc, so both open the same description
    // behaviour.
    view = Utils.findRequiredView(source, R.id.tv_brief, "field 'tvBrief' and method 'onClickDesc'");
    target.tvBrief = Utils.castView(view, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    tvBriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClickDownload'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClickShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Bound as a plain View with no cast, so any view class at view_recommend is accepted.
    target.viewRecommend = Utils.findRequiredView(source, R.id.view_recommend, "field 'viewRecommend'");
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment_title, "field 'layoutCommentTitle' and method 'onClickComment'");
    target.layoutCommentTitle = Utils.castView(view, R.id.layout_comment_title, "field 'layoutCommentTitle'", RelativeLayout.class);
    layoutCommentTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickComment();
      }
    });
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'ivFavor' and method 'onClickFavor'");
    target.ivFavor = Utils.castView(view, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    ivFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
    // The view at videoplayer must be a CookieVideoPlayer or a subclass, or the cast check throws
    // during binding.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoPlayer'", CookieVideoPlayer.class);
    view = Utils.findRequiredView(source, R.id.tv_more_recommend, "field 'tvMoreRecommend' and method 'onMoreRecommendClicked'");
    target.tvMoreRecommend = Utils.castView(view, R.id.tv_more_recommend, "field 'tvMoreRecommend'", TextView.class);
    tvMoreRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreRecommendClicked();
      }
    });
    // The tab strip and the pager are bound independently; linking the two is left to the
    // activity.
    target.stlVideoDetailYuan = Utils.findRequiredViewAsType(source, R.id.stl_video_detail_yuan, "field 'stlVideoDetailYuan'", SlidingTabLayout.class);
    target.vpVideoDetailJi = Utils.findRequiredViewAsType(source, R.id.vp_video_detail_ji, "field 'vpVideoDetailJi'", ViewPager.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlayCount'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClickDesc'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClickItemMore'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemMore();
      }
    });
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.ivRedpacket = Utils.findRequiredViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
    target.recyclerViewJi = Utils.findRequiredViewAsType(source, R.id.recycleView_ji, "field 'recyclerViewJi'", RecyclerView.class);
    target.recyclerViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycleView_recommend, "field 'recyclerViewRecommend'", RecyclerView.class);
    target.layoutJi = Utils.findRequiredViewAsType(source, R.id.layout_ji, "field 'layoutJi'", LinearLayout.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycleView_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    // ivAd is both stored in the activity and wired to onClickAd, unlike iv_play_ad just below.
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'onClickAd'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAd();
      }
    });
    // iv_play_ad is looked up only to attach onClickPlayAd. No activity field receives it, so
    // unbind clears only its listener.
    view = Utils.findRequiredView(source, R.id.iv_play_ad, "method 'onClickPlayAd'");
    ivPlayAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlayAd();
      }
    });
  }

  /**
   * Must be called once, typically when the activity is torn down. The target is nulled before
   * anything else, so a repeated call hits the check and throws instead of running against cleared
   * state.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view tree be released independently of the activity. Any
    // activity code that runs after unbind sees null in every one of these fields.
    target.ivLeft = null;
    target.layoutBack = null;
    target.ivRight = null;
    target.ivPlayShare = null;
    target.layoutHeader = null;
    target.tvBrief = null;
    target.ivDownload = null;
    target.ivShare = null;
    target.tvFavor = null;
    target.tvShare = null;
    target.tvTitle = null;
    target.viewRecommend = null;
    target.tvComment = null;
    target.ivComment = null;
    target.layoutCommentTitle = null;
    target.layoutRoot = null;
    target.ivFavor = null;
    target.videoPlayer = null;
    target.tvMoreRecommend = null;
    target.stlVideoDetailYuan = null;
    target.vpVideoDetailJi = null;
    target.tvState = null;
    target.tvName = null;
    target.tvPlayCount = null;
    target.tvOther = null;
    target.tvSource = null;
    target.tvDesc = null;
    target.tvDownload = null;
    target.tvMore = null;
    target.layoutRecommend = null;
    target.tvRecommend = null;
    target.ivRedpacket = null;
    target.recyclerViewJi = null;
    target.recyclerViewRecommend = null;
    target.layoutJi = null;
    target.recyclerViewComment = null;
    target.layoutComment = null;
    target.tvNoComment = null;
    target.ivAd = null;

    // The anonymous listeners capture the final target. Removing them stops the views from keeping
    // the activity reachable, and nulling each stored view lets the views themselves be released.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivPlayShareView.setOnClickListener(null);
    ivPlayShareView = null;
    tvBriefView.setOnClickListener(null);
    tvBriefView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    layoutCommentTitleView.setOnClickListener(null);
    layoutCommentTitleView = null;
    ivFavorView.setOnClickListener(null);
    ivFavorView = null;
    tvMoreRecommendView.setOnClickListener(null);
    tvMoreRecommendView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    ivPlayAdView.setOnClickListener(null);
    ivPlayAdView = null;
  }
}
