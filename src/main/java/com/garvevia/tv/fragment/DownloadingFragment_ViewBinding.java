/*
 * Binds DownloadingFragment's header, start label, count label and list to views in the given
 * root, and routes clicks on the count label to the fragment's onClickCount. unbind clears these
 * fields and detaches that click listener, and may be called only once.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class DownloadingFragment_ViewBinding implements Unbinder {
  private DownloadingFragment target;

  /**
   * Kept so that unbind can remove the click listener after the target's own tvCount field has
   * been nulled.
   */
  private View tvCountClickView;

  @UiThread
  public DownloadingFragment_ViewBinding(final DownloadingFragment target, View source) {
    this.target = target;

    target.llDownloadingListTop = Utils.findRequiredViewAsType(source, R.id.ll_downloading_list_top, "field 'llDownloadingListTop'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClickCount'");
    target.tvCount = Utils.castView(view, R.id.tv_count, "field 'tvCount'", TextView.class);
    tvCountClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onClickCount.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCount();
      }
    });
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDownloadingListTop = null;
    target.tvStart = null;
    target.tvCount = null;
    target.rvMovie = null;

    // Detaching the listener drops its reference to the fragment, which it holds through the final
    // target parameter.
    tvCountClickView.setOnClickListener(null);
    tvCountClickView = null;
  }
}
