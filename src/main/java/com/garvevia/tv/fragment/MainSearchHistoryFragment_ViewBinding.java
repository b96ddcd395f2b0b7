/*
 * ButterKnife view binding for MainSearchHistoryFragment. The constructor looks up each annotated
 * view in the inflated layout by id, assigns it to the fragment's field, and sends clicks on the
 * delete icon to onClickClear. unbind sets those fields to null and removes the click listener
 * again.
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
import com.garvevia.tv.widget.TomatoViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Created by ButterKnife.bind in onCreateView; the returned Unbinder is what releases these
 * references.
 */
public class MainSearchHistoryFragment_ViewBinding implements Unbinder {
  private MainSearchHistoryFragment target;

  /**
   * Holds on to the delete icon so that unbind can remove the click listener it attached.
   */
  private View view7f080123;

  @UiThread
  public MainSearchHistoryFragment_ViewBinding(final MainSearchHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A required lookup: a missing view makes it throw IllegalStateException, and the message
    // names both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onClickClear'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view7f080123 = view;
    // A debouncing listener, so quick repeated taps on the icon do not call onClickClear several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear();
      }
    });
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", SlidingTabLayout.class);
    target.llMainSearchHistoryBackground = Utils.findRequiredViewAsType(source, R.id.ll_main_search_history_background, "field 'llMainSearchHistoryBackground'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", TomatoViewPager.class);
    target.layoutHistoryTitle = Utils.findRequiredViewAsType(source, R.id.layout_history_title, "field 'layoutHistoryTitle'", RelativeLayout.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchHistoryFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivDel = null;
    target.layoutTab = null;
    target.llMainSearchHistoryBackground = null;
    target.viewPager = null;
    target.layoutHistoryTitle = null;
    target.layoutTag = null;

    // Removing the listener stops a clicked view from calling back into a fragment whose fields
    // are already null.
    view7f080123.setOnClickListener(null);
    view7f080123 = null;
  }
}
