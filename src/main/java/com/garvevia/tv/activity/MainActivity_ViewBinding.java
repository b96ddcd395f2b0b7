/*
 * Binds MainActivity: the constructor finds its 7 bound views by id and attaches debounced clicks
 * that call onViewClicked; unbind undoes all of this. Hand-written in the form ButterKnife
 * generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.CustomViewPager;
import com.garvevia.tv.widget.SlidingTabLayout;

/**
 * Connects MainActivity to its layout by filling seven view fields. The mine and search icons each
 * get a listener that passes the clicked view to the single onViewClicked handler, which tells
 * them apart by the view it receives. unbind nulls the fields, detaches both listeners and throws
 * if run a second time.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Separate handles for the two clickable views, used only by unbind to remove their listeners
   * after the target is dropped.
   */
  private View ivMainMineView;

  private View ivMainSearchView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.tabMain = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tabMain'", SlidingTabLayout.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    // One lookup serves both the field and the listener. castView then checks the type and throws
    // if the view under this id is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_main_mine, "field 'ivMainMine' and method 'onViewClicked'");
    target.ivMainMine = Utils.castView(view, R.id.iv_main_mine, "field 'ivMainMine'", ImageView.class);
    ivMainMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_search, "field 'ivMainSearch' and method 'onViewClicked'");
    target.ivMainSearch = Utils.castView(view, R.id.iv_main_search, "field 'ivMainSearch'", ImageView.class);
    ivMainSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last and with no listener, so ivRedpacket is a field only; unbind still nulls it with
    // the others.
    target.ivRedpacket = Utils.findRequiredViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.rlMain = null;
    target.tabMain = null;
    target.flMain = null;
    target.ivMainMine = null;
    target.ivMainSearch = null;
    target.ivRedpacket = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold through the captured target.
    ivMainMineView.setOnClickListener(null);
    ivMainMineView = null;
    ivMainSearchView.setOnClickListener(null);
    ivMainSearchView = null;
  }
}
