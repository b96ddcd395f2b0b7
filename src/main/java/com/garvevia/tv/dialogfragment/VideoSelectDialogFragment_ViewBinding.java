/*
 * Binds VideoSelectDialogFragment: the constructor finds its 7 bound views by id and attaches
 * debounced clicks that call onViewClicked; unbind undoes all of this. Hand-written in the form
 * ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.dialogfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Binds two clickable rows that share one handler, plus five plain views; one instance serves one
 * bind and allows a single unbind.
 */
public class VideoSelectDialogFragment_ViewBinding implements Unbinder {
  private VideoSelectDialogFragment target;

  /**
   * Holds the like row so its listener can be removed after the fragment's field is nulled.
   */
  private View llDialogfragmentVideoSelectLikeView;

  /**
   * Same role as the field above, for the download row.
   */
  private View llDialogfragmentVideoSelectDownloadView;

  @UiThread
  public VideoSelectDialogFragment_ViewBinding(final VideoSelectDialogFragment target, View source) {
    this.target = target;

    View view;
    // The three RecyclerView fields must be RecyclerView or a subclass in the layout, or binding
    // throws IllegalStateException naming the field.
    target.rvDialogfragmentVideoSize = Utils.findRequiredViewAsType(source, R.id.rv_dialogfragment_video_size, "field 'rvDialogfragmentVideoSize'", RecyclerView.class);
    target.rvDialogfragmentVideoSpeed = Utils.findRequiredViewAsType(source, R.id.rv_dialogfragment_video_speed, "field 'rvDialogfragmentVideoSpeed'", RecyclerView.class);
    target.ivDialogfragmentVideoSelectLike = Utils.findRequiredViewAsType(source, R.id.iv_dialogfragment_video_select_like, "field 'ivDialogfragmentVideoSelectLike'", ImageView.class);
    // The id is looked up once and the same View is cast, stored and given the listener, so all
    // three refer to one object.
    view = Utils.findRequiredView(source, R.id.ll_dialogfragment_video_select_like, "field 'llDialogfragmentVideoSelectLike' and method 'onViewClicked'");
    target.llDialogfragmentVideoSelectLike = Utils.castView(view, R.id.ll_dialogfragment_video_select_like, "field 'llDialogfragmentVideoSelectLike'", LinearLayout.class);
    llDialogfragmentVideoSelectLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so onViewClicked(View) must tell the like row from the download
        // row, for example by its id.
        target.onViewClicked(p0);
      }
    });
    // Reuses the local view variable; the like row is already saved in its own field, so nothing
    // is lost.
    view = Utils.findRequiredView(source, R.id.ll_dialogfragment_video_select_download, "field 'llDialogfragmentVideoSelectDownload' and method 'onViewClicked'");
    target.llDialogfragmentVideoSelectDownload = Utils.castView(view, R.id.ll_dialogfragment_video_select_download, "field 'llDialogfragmentVideoSelectDownload'", LinearLayout.class);
    llDialogfragmentVideoSelectDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same handler as the like row. Both listeners share the debounce flag, so a tap on one
        // row right after a tap on the other, before the posted re-enable runs, is dropped.
        target.onViewClicked(p0);
      }
    });
    // Plain views with no listeners, so unbind only nulls their fields.
    target.rvDialogfragmentVideoCore = Utils.findRequiredViewAsType(source, R.id.rv_dialogfragment_video_core, "field 'rvDialogfragmentVideoCore'", RecyclerView.class);
    target.tvCore = Utils.findRequiredViewAsType(source, R.id.tv_core, "field 'tvCore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSelectDialogFragment target = this.target;
    // A second unbind throws IllegalStateException rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDialogfragmentVideoSize = null;
    target.rvDialogfragmentVideoSpeed = null;
    target.ivDialogfragmentVideoSelectLike = null;
    target.llDialogfragmentVideoSelectLike = null;
    target.llDialogfragmentVideoSelectDownload = null;
    target.rvDialogfragmentVideoCore = null;
    target.tvCore = null;

    // Each listener captures the fragment and is removed so the row views no longer reference it.
    llDialogfragmentVideoSelectLikeView.setOnClickListener(null);
    llDialogfragmentVideoSelectLikeView = null;
    llDialogfragmentVideoSelectDownloadView.setOnClickListener(null);
    llDialogfragmentVideoSelectDownloadView = null;
  }
}
