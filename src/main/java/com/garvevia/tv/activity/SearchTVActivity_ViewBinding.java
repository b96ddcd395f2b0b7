/*
 * Binds SearchTVActivity: the constructor finds its 9 bound views by id and attaches debounced
 * clicks that call onClickFinish, onClickRefresh; unbind undoes all of this. Hand-written in the
 * form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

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

/**
 * Binds SearchTVActivity's views and routes its two header icons through debounced listeners:
 * iv_left to onClickRefresh and iv_right to onClickFinish. Both clicked views are stored in the
 * activity's fields and in this class's own fields. Unbind nulls the activity's fields, then uses
 * its own references to remove the listeners. Construct the binding once after the layout is set,
 * and unbind it once.
 */
public class SearchTVActivity_ViewBinding implements Unbinder {
  private SearchTVActivity target;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public SearchTVActivity_ViewBinding(SearchTVActivity target) {
    // Searches the whole window from the decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTVActivity_ViewBinding(final SearchTVActivity target, View source) {
    this.target = target;

    View view;
    // iv_left is routed to onClickRefresh, not to a back action.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickRefresh'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // With ButterKnife's debouncer, repeated taps on refresh within one main-thread cycle call
    // onClickRefresh only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefresh();
      }
    });
    // iv_right is routed to onClickFinish.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClickFinish'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    // The remaining lookups each throw IllegalStateException for an absent id or a wrong type. By
    // then both listeners are already attached.
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.llSearchTvBackground = Utils.findRequiredViewAsType(source, R.id.ll_search_tv_background, "field 'llSearchTvBackground'", LinearLayout.class);
    target.tvWifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tvWifi'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.layoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'layoutResult'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTVActivity target = this.target;
    // Nulling target first makes a repeated unbind throw, rather than failing on the listener
    // fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.tvSearch = null;
    target.llSearchTvBackground = null;
    target.tvWifi = null;
    target.layoutHeader = null;
    target.layoutSearch = null;
    target.layoutResult = null;
    target.layoutError = null;

    // Removing the listeners drops the anonymous classes that captured the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
