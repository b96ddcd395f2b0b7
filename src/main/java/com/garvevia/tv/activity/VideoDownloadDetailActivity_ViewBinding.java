/*
 * Binds the views of a video download detail screen to fields of VideoDownloadDetailActivity and
 * routes clicks on nine of them to the activity's handler methods. The constructor looks up every
 * view by id in a source view and fails at once if an id is missing or a view has the wrong class.
 * It also keeps its own references to the clickable views so that unbind can detach their
 * listeners. unbind clears the activity's view fields, removes the listeners and drops the target,
 * and calling it a second time throws.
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
import com.garvevia.tv.player.CookieVideoPlayer;

public class VideoDownloadDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. unbind sets this to null, which is how it detects
   * a repeated call.
   */
  private VideoDownloadDetailActivity target;

  /**
   * This field and the eight that follow hold the views that received click listeners. unbind uses
   * them to clear those listeners after it has already nulled the activity's own fields.
   */
  private View layoutBackView;

  private View ivPlayShareView;

  private View tvBriefView;

  private View tvDescView;

  private View ivDownloadView;

  private View ivFavorView;

  private View tvShareView;

  private View tvMoreView;

  private View tvMoreRecommendView;

  @UiThread
  public VideoDownloadDetailActivity_ViewBinding(VideoDownloadDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDownloadDetailActivity_ViewBinding(final VideoDownloadDetailActivity target,
      View source) {
    // Stored before any lookup so that unbind can later reach the activity.
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id or the view is not of the given class.
    // The quoted text only names the field, and sometimes the method, in that error message.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", CookieVideoPlayer.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // A clickable view is fetched as a plain View, then cast for the activity field. The uncast
    // reference is also kept here so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClickBack'");
    target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", LinearLayout.class);
    layoutBackView = view;
    // The debouncing listener lets only one click through across all such listeners until the main
    // thread re-enables clicks. A fast double tap therefore calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The play share icon and the tvShare text both call onClickShare, so the two entry points
    // reach the same handler.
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
    target.rlVideoPlayer = Utils.findRequiredViewAsType(source, R.id.rl_video_player, "field 'rlVideoPlayer'", RelativeLayout.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // tvBrief and tvDesc are two separate views that both route to onClickDesc.
    view = Utils.findRequiredView(source, R.id.tv_brief, "field 'tvBrief' and method 'onClickDesc'");
    target.tvBrief = Utils.castView(view, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    tvBriefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDesc();
      }
    });
    target.tvPlaycount = Utils.findRequiredViewAsType(source, R.id.tv_playcount, "field 'tvPlaycount'", TextView.class);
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
    // The download and favorite icons each get their own handler. The matching tvDownload and
    // tvFavor labels are bound below without listeners.
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onClickDownload'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_favor, "field 'ivFavor' and method 'onClickFavor'");
    target.ivFavor = Utils.castView(view, R.id.iv_favor, "field 'ivFavor'", ImageView.class);
    ivFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavor();
      }
    });
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvFavor = Utils.findRequiredViewAsType(source, R.id.tv_favor, "field 'tvFavor'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClickShare'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Clicks on tvMore go to onClickItemMore. The list it sits beside, recycleViewJi, is bound
    // just after it.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClickItemMore'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemMore();
      }
    });
    target.recycleViewJi = Utils.findRequiredViewAsType(source, R.id.recycleView_ji, "field 'recycleViewJi'", RecyclerView.class);
    target.layoutJi = Utils.findRequiredViewAsType(source, R.id.layout_ji, "field 'layoutJi'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    // The handler name here does not follow the onClick prefix used by the other handlers; it is
    // called exactly as written.
    view = Utils.findRequiredView(source, R.id.tv_more_recommend, "field 'tvMoreRecommend' and method 'onMoreRecommendClicked'");
    target.tvMoreRecommend = Utils.castView(view, R.id.tv_more_recommend, "field 'tvMoreRecommend'", TextView.class);
    tvMoreRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreRecommendClicked();
      }
    });
    target.recycleViewRecommend = Utils.findRequiredViewAsType(source, R.id.recycleView_recommend, "field 'recycleViewRecommend'", RecyclerView.class);
    // viewRecommend is only needed as a plain View, so no class check is applied.
    target.viewRecommend = Utils.findRequiredView(source, R.id.view_recommend, "field 'viewRecommend'");
    target.layoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'layoutRecommend'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.layoutCommentTitle = Utils.findRequiredViewAsType(source, R.id.layout_comment_title, "field 'layoutCommentTitle'", RelativeLayout.class);
    target.recycleViewComment = Utils.findRequiredViewAsType(source, R.id.recycleView_comment, "field 'recycleViewComment'", RecyclerView.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    target.ivRedpacket = Utils.findRequiredViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutRoot'", RelativeLayout.class);
  }

  /**
   * Subclasses that override unbind must call this implementation to clear these bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target once and nulls it before any other work, so a second call fails fast with
    // IllegalStateException.
    VideoDownloadDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity. Activity code that reads one of these fields after
    // unbind gets null.
    target.videoplayer = null;
    target.ivLeft = null;
    target.layoutBack = null;
    target.ivRight = null;
    target.ivPlayShare = null;
    target.layoutHeader = null;
    target.rlVideoPlayer = null;
    target.tvState = null;
    target.tvName = null;
    target.tvBrief = null;
    target.tvPlaycount = null;
    target.tvOther = null;
    target.tvSource = null;
    target.tvDesc = null;
    target.ivDownload = null;
    target.ivFavor = null;
    target.ivShare = null;
    target.tvFavor = null;
    target.tvDownload = null;
    target.tvShare = null;
    target.ivAd = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.recycleViewJi = null;
    target.layoutJi = null;
    target.tvRecommend = null;
    target.tvMoreRecommend = null;
    target.recycleViewRecommend = null;
    target.viewRecommend = null;
    target.layoutRecommend = null;
    target.tvComment = null;
    target.ivComment = null;
    target.layoutCommentTitle = null;
    target.recycleViewComment = null;
    target.tvNoComment = null;
    target.layoutComment = null;
    target.ivRedpacket = null;
    target.layoutRoot = null;

    // Removes the nine click listeners, which hold the target activity, and then drops the kept
    // views. The constructor always sets all nine, so none is null on the first unbind.
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
    ivPlayShareView.setOnClickListener(null);
    ivPlayShareView = null;
    tvBriefView.setOnClickListener(null);
    tvBriefView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    ivFavorView.setOnClickListener(null);
    ivFavorView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvMoreRecommendView.setOnClickListener(null);
    tvMoreRecommendView = null;
  }
}
