/*
 * Binds WolongCoinActivity: the constructor finds its 5 bound views by id and attaches debounced
 * clicks that call onClickGo; unbind undoes all of this. Hand-written in the form ButterKnife
 * generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.RefreshRecyclerView;

public class WolongCoinActivity_ViewBinding implements Unbinder {
  private WolongCoinActivity target;

  /**
   * tv_go has a click method but no field on the activity, so this is the only reference unbind
   * has for removing its listener.
   */
  private View tvGoView;

  @UiThread
  public WolongCoinActivity_ViewBinding(WolongCoinActivity target) {
    // Looks up under the window's decor view, which must already hold the layout, or the required
    // ids are not found and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WolongCoinActivity_ViewBinding(final WolongCoinActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // view_coin_list must be a RefreshRecyclerView or subclass; any other view type makes the
    // lookup throw.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_coin_list, "field 'recyclerView'", RefreshRecyclerView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // The description names only the method, because no field of the activity receives this view.
    view = Utils.findRequiredView(source, R.id.tv_go, "method 'onClickGo'");
    tvGoView = view;
    // Debounced, so repeated taps that come before the first is handled call onClickGo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WolongCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.recyclerView = null;
    target.layoutHeader = null;

    // With no activity field for tv_go, removing the listener here is the only way to stop the
    // view calling onClickGo after unbind.
    tvGoView.setOnClickListener(null);
    tvGoView = null;
  }
}
