/*
 * Binds MyDownloadActivity: the constructor finds its 16 bound views by id and attaches debounced
 * clicks that call onClickAll, onClickDel, onClickRight; unbind undoes all of this. Hand-written
 * in the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.SlidingTabLayout;

/**
 * Connects MyDownloadActivity to its layout. Lookups by id fill 16 fields covering the header, a
 * tab strip with its ViewPager, and a top and a bottom bar. Three of those views get listeners
 * that forward to no-argument handlers: tvRight to onClickRight, tvAll to onClickAll and tvDel to
 * onClickDel. unbind nulls the fields, detaches the three listeners and throws on a second call.
 */
public class MyDownloadActivity_ViewBinding implements Unbinder {
  private MyDownloadActivity target;

  /**
   * Handles kept so unbind can remove the three listeners after nulling the activity's fields.
   */
  private View tvRightView;

  private View tvAllView;

  private View tvDelView;

  @UiThread
  public MyDownloadActivity_ViewBinding(MyDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the 16 ids is missing, or a view has the wrong type, this constructor throws; fields
   * bound before the failure stay set.
   */
  @UiThread
  public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The handlers take no argument, so each view needs its own listener calling its own method,
    // unlike a shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.layout_del, "field 'layoutDel'", LinearLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    // viewHead is typed as a plain View, so no cast check applies to it.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", SlidingTabLayout.class);
    // The id here is vp while the field is viewPager. The description string carries the field
    // name, so a missing id is reported as viewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.rlMydownloadTop = Utils.findRequiredViewAsType(source, R.id.rl_mydownload_top, "field 'rlMydownloadTop'", RelativeLayout.class);
    // tvAll and tvDel are bound after the pager. Each press is debounced, so a quick double tap
    // calls its handler only once.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickAll'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClickDel'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
    // The bottom bar is a field only; no listener is attached to it here.
    target.llMydownloadBottom = Utils.findRequiredViewAsType(source, R.id.ll_mydownload_bottom, "field 'llMydownloadBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.layoutDel = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.ivLeftSecond = null;
    target.viewHead = null;
    target.layoutHeader = null;
    target.layoutTab = null;
    target.viewPager = null;
    target.rlMydownloadTop = null;
    target.tvAll = null;
    target.tvDel = null;
    target.llMydownloadBottom = null;

    // Listener removal follows the field clearing. The handles still point at the views, so this
    // works even though the activity's tvRight, tvAll and tvDel are already null.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
  }
}
