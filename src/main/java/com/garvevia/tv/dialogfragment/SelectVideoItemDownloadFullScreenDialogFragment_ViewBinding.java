/*
 * Binds the sign-in fragment's layout views into its fields and wires three click targets to its
 * handler methods, using ButterKnife's lookup helpers. The constructor runs every lookup up front,
 * so a missing id fails at bind time rather than at first use. Views that carry listeners are also
 * kept in private fields so that unbind can detach them. Unbind must be called exactly once, after
 * which both the fragment's view fields and these references are null.
 */
package com.garvevia.tv.dialogfragment;

import android.view.View;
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

public class SelectVideoItemDownloadFullScreenDialogFragment_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so it doubles as the already-unbound flag.
   */
  private SelectVideoItemDownloadFullScreenDialogFragment target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for the two fields below.
   */
  private View viewLayoutSelectDensity;

  private View viewLlVideoitemFullscreenDownloadAll;

  private View viewLlVideoitemFullscreenDownloadHistory;

  @UiThread
  public SelectVideoItemDownloadFullScreenDialogFragment_ViewBinding(final SelectVideoItemDownloadFullScreenDialogFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves two purposes: the view becomes the layoutSelectDensity field and also
    // receives the density click handler.
    view = Utils.findRequiredView(source, R.id.layout_select_density, "field 'layoutSelectDensity' and method 'onClickSelectDensity'");
    target.layoutSelectDensity = Utils.castView(view, R.id.layout_select_density, "field 'layoutSelectDensity'", LinearLayout.class);
    viewLayoutSelectDensity = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before it has
    // re-enabled itself, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectDensity();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.viewVideoitemDownloadBottom = Utils.findRequiredView(source, R.id.view_videoitem_download_bottom, "field 'viewVideoitemDownloadBottom'");
    target.tvVideoitemDownloadAll = Utils.findRequiredViewAsType(source, R.id.tv_videoitem_download_all, "field 'tvVideoitemDownloadAll'", TextView.class);
    target.tvVideoitemDownloadYihuancun = Utils.findRequiredViewAsType(source, R.id.tv_videoitem_download_yihuancun, "field 'tvVideoitemDownloadYihuancun'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.rlVideoitemDownload = Utils.findRequiredViewAsType(source, R.id.rl_videoitem_download, "field 'rlVideoitemDownload'", RelativeLayout.class);
    // This view is bound for its click only. The fragment gets no field for it, so the only
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.ll_videoitem_fullscreen_download_all, "method 'onClickAll'");
    viewLlVideoitemFullscreenDownloadAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_videoitem_fullscreen_download_history, "method 'onClick2DownloadList'");
    viewLlVideoitemFullscreenDownloadHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2DownloadList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVideoItemDownloadFullScreenDialogFragment target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSelectDensity = null;
    target.recyclerView = null;
    target.viewVideoitemDownloadBottom = null;
    target.tvVideoitemDownloadAll = null;
    target.tvVideoitemDownloadYihuancun = null;
    target.tvCount = null;
    target.tvSpace = null;
    target.layoutBottom = null;
    target.rlVideoitemDownload = null;

    // Removing listeners drops the anonymous classes' hold on the fragment through the captured
    // target.
    viewLayoutSelectDensity.setOnClickListener(null);
    viewLayoutSelectDensity = null;
    viewLlVideoitemFullscreenDownloadAll.setOnClickListener(null);
    viewLlVideoitemFullscreenDownloadAll = null;
    viewLlVideoitemFullscreenDownloadHistory.setOnClickListener(null);
    viewLlVideoitemFullscreenDownloadHistory = null;
  }
}
