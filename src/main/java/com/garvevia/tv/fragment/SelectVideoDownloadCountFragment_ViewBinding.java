/*
 * Binds SelectVideoDownloadCountFragment (the download-count sheet): finds the close button, the title and the list, and attaches a debounced click on
 * the close button that calls onClickClose; unbind undoes all of this.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Binds three views, with a listener only on the close button; taps on the count rows come through
 * the adapter's listener, not through this class.
 */
public class SelectVideoDownloadCountFragment_ViewBinding implements Unbinder {
  private SelectVideoDownloadCountFragment target;

  /**
   * Held only so that unbind can remove the close-button listener.
   */
  private View viewClose;

  @UiThread
  public SelectVideoDownloadCountFragment_ViewBinding(final SelectVideoDownloadCountFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing iv_close reports both.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The id is spelled recycleView while the field is recyclerView; both must keep these names.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * May run once: a second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectVideoDownloadCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvName = null;
    target.recyclerView = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
