/*
 * Fills MainIndexTypeFragment's annotated fields from its inflated layout and routes clicks on
 * tv_condition to onClickTvCondition through a debouncing listener. Each lookup throws if its id
 * is missing or the view has the wrong type. unbind nulls every field and removes the click
 * listener, and may run only once.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.RefreshRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class MainIndexTypeFragment_ViewBinding implements Unbinder {
  private MainIndexTypeFragment target;

  /**
   * Holds the clicked view so unbind can still remove its listener after the fragment's field has
   * been cleared.
   */
  private View view7f08038b;

  @UiThread
  public MainIndexTypeFragment_ViewBinding(final MainIndexTypeFragment target, View source) {
    this.target = target;

    View view;
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    target.layoutAppbar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'layoutAppbar'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'recyclerView'", RefreshRecyclerView.class);
    target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
    target.rlAllType = Utils.findRequiredViewAsType(source, R.id.rl_all_type, "field 'rlAllType'", RelativeLayout.class);
    // One lookup serves both the field and the click binding, and the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_condition, "field 'tvCondition' and method 'onClickTvCondition'");
    target.tvCondition = Utils.castView(view, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    view7f08038b = view;
    // The debouncing listener ignores further clicks that arrive before the pending one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTvCondition();
      }
    });
    target.ivMainIndexTypeBackground = Utils.findRequiredViewAsType(source, R.id.iv_main_index_type_background, "field 'ivMainIndexTypeBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainIndexTypeFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.layoutAppbar = null;
    target.recyclerView = null;
    target.tvAllType = null;
    target.rlAllType = null;
    target.tvCondition = null;
    target.ivMainIndexTypeBackground = null;

    view7f08038b.setOnClickListener(null);
    view7f08038b = null;
  }
}
