/*
 * Binds SelectVideoItemFragment1: the constructor finds its 4 bound views by id and attaches
 * debounced clicks that call onClickItemMore; unbind undoes all of this. Hand-written in the form
 * ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.FrameLayout;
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
 * Four views are bound, and only iv_close gets a listener.
 */
public class SelectVideoItemFragment1_ViewBinding implements Unbinder {
  private SelectVideoItemFragment1 target;

  /**
   * Keeps the close view so that unbind can detach its listener.
   */
  private View ivCloseView;

  @UiThread
  public SelectVideoItemFragment1_ViewBinding(final SelectVideoItemFragment1 target, View source) {
    this.target = target;

    View view;
    // A tap on iv_close calls onClickItemMore, not a method named for closing, so changing what
    // the close button does means changing onClickItemMore in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickItemMore'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemMore();
      }
    });
    // tv_name, recycleView and fl_select_video_item are lookups only, with no listener; each
    // throws if its id is missing from source.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.flSelectVideoItem = Utils.findRequiredViewAsType(source, R.id.fl_select_video_item, "field 'flSelectVideoItem'", FrameLayout.class);
  }

  /**
   * Nulls the four fragment fields and then detaches the single listener; a second call throws
   * because target was already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectVideoItemFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvName = null;
    target.recyclerView = null;
    target.flSelectVideoItem = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
