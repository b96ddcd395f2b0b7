/*
 * Finds the three views of MainIndexFragment by id in the given root view and assigns them to its
 * fields; unbind sets those fields back to null.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.MyNoScrollViewPager;
import com.garvevia.tv.widget.SlidingTabLayout;

public class MainIndexFragment_ViewBinding implements Unbinder {
  private MainIndexFragment target;

  @UiThread
  public MainIndexFragment_ViewBinding(MainIndexFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws if a view id is missing or the view has the wrong type,
    // naming the field in the message.
    target.tabChannel = Utils.findRequiredViewAsType(source, R.id.tab_channel, "field 'tabChannel'", SlidingTabLayout.class);
    target.viewpagerChannel = Utils.findRequiredViewAsType(source, R.id.viewpager_channel, "field 'viewpagerChannel'", MyNoScrollViewPager.class);
    target.llMainIndex = Utils.findRequiredViewAsType(source, R.id.ll_main_index, "field 'llMainIndex'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainIndexFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabChannel = null;
    target.viewpagerChannel = null;
    target.llMainIndex = null;
  }
}
