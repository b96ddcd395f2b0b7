/*
 * Binds PhoneChargeHistoryActivity: the constructor finds its 10 bound views by id; unbind undoes
 * all of this. Hand-written in the form ButterKnife generates, as there is no annotation
 * processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.RefreshRecyclerView;

/**
 * Looks up the ten header and list views of PhoneChargeHistoryActivity and stores them on it. With
 * no click bindings here, unbind only nulls those fields and guards against being run twice.
 */
public class PhoneChargeHistoryActivity_ViewBinding implements Unbinder {
  private PhoneChargeHistoryActivity target;

  @UiThread
  public PhoneChargeHistoryActivity_ViewBinding(PhoneChargeHistoryActivity target) {
    // Uses the window's decor view as the root. If called before the content view is set, the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneChargeHistoryActivity_ViewBinding(PhoneChargeHistoryActivity target, View source) {
    // Every lookup is required, so all of the activity's fields are non-null once this constructor
    // returns normally.
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    // viewHead is the one plain View, so it skips the type check the other lookups get.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // The history list is found as the project's RefreshRecyclerView; nothing in this class
    // configures it.
    target.rvExchangeListHistory = Utils.findRequiredViewAsType(source, R.id.rv_exchange_list_history, "field 'rvExchangeListHistory'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneChargeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all ten fields the constructor set, one for one, so reads after unbind see null.
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.ivLeftSecond = null;
    target.viewHead = null;
    target.layoutHeader = null;
    target.rvExchangeListHistory = null;
  }
}
