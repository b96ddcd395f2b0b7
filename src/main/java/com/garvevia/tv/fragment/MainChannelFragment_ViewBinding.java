/*
 * Binds MainChannelFragment's tab layout, view pager, background layout and choose-type image to
 * views in the inflated layout. Clicks on the image go to onViewClicked through a debouncing
 * listener. unbind nulls those fields, removes the click listener and drops the target; calling it
 * a second time throws IllegalStateException.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.MyNoScrollViewPager;
import com.garvevia.tv.widget.SlidingTabLayout;

public class MainChannelFragment_ViewBinding implements Unbinder {
  private MainChannelFragment target;

  /**
   * Kept so that unbind can detach the click listener after the target's field has been nulled.
   */
  private View ivMainIndexChooseTypeView;

  @UiThread
  public MainChannelFragment_ViewBinding(final MainChannelFragment target, View source) {
    this.target = target;

    target.tabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'tabChannel'", SlidingTabLayout.class);
    target.viewpagerChannel = Utils.findRequiredViewAsType(source, R.id.viewpager_channel, "field 'viewpagerChannel'", MyNoScrollViewPager.class);
    target.llMainIndex = Utils.findRequiredViewAsType(source, R.id.ll_main_index, "field 'llMainIndex'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the lookup's failure message
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_main_index_choose_type, "field 'ivMainIndexChooseType' and method 'onViewClicked'");
    // Throws if the view with this id is not an ImageView.
    target.ivMainIndexChooseType = Utils.castView(view, R.id.iv_main_index_choose_type, "field 'ivMainIndexChooseType'", ImageView.class);
    ivMainIndexChooseTypeView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainChannelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the already-cleared check.
    this.target = null;

    target.tabChannel = null;
    target.viewpagerChannel = null;
    target.llMainIndex = null;
    target.ivMainIndexChooseType = null;

    // Removes the listener so the view no longer holds a reference that calls into the fragment.
    ivMainIndexChooseTypeView.setOnClickListener(null);
    ivMainIndexChooseTypeView = null;
  }
}
