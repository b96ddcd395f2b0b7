/*
 * Binds ExchangeCenterActivity: the constructor finds its 13 bound views by id and attaches
 * debounced clicks that call onViewClicked; unbind undoes all of this. Hand-written in the form
 * ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Binds thirteen fields and one click handler, on the percent TextView.
 */
public class ExchangeCenterActivity_ViewBinding implements Unbinder {
  private ExchangeCenterActivity target;

  /**
   * Held so unbind can remove the listener after the activity's tvExchangeCenterPercent field has
   * been nulled.
   */
  private View tvExchangeCenterPercentView;

  @UiThread
  public ExchangeCenterActivity_ViewBinding(ExchangeCenterActivity target) {
    // Delegates with the decor view as the search root, so the activity must have set its content
    // view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeCenterActivity_ViewBinding(final ExchangeCenterActivity target, View source) {
    this.target = target;

    View view;
    // viewHead is only required to exist; it is stored as a plain View with no cast.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // Required like the rest: without tv_exchange_center_coin in the layout, binding aborts here.
    target.tvExchangeCenterCoin = Utils.findRequiredViewAsType(source, R.id.tv_exchange_center_coin, "field 'tvExchangeCenterCoin'", TextView.class);
    // The percent view is looked up once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_exchange_center_percent, "field 'tvExchangeCenterPercent' and method 'onViewClicked'");
    target.tvExchangeCenterPercent = Utils.castView(view, R.id.tv_exchange_center_percent, "field 'tvExchangeCenterPercent'", TextView.class);
    tvExchangeCenterPercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here; this is the only click this binding attaches.
        target.onViewClicked();
      }
    });
    // Both lists must be RecyclerView instances or subclasses, or the type check throws.
    target.viewExchangeList = Utils.findRequiredViewAsType(source, R.id.view_exchange_list, "field 'viewExchangeList'", RecyclerView.class);
    target.viewExchangePhoneList = Utils.findRequiredViewAsType(source, R.id.view_exchange_phone_list, "field 'viewExchangePhoneList'", RecyclerView.class);
    // Lookup order has no effect on the result, but an exception at any step leaves earlier fields
    // assigned.
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCenterActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewHead = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.layoutHeader = null;
    target.tvExchangeCenterCoin = null;
    // The field is nulled, but the view keeps its listener until the removal below.
    target.tvExchangeCenterPercent = null;
    target.viewExchangeList = null;
    target.viewExchangePhoneList = null;
    target.ivLeftSecond = null;

    // Detaching the listener releases the activity captured by the anonymous listener.
    tvExchangeCenterPercentView.setOnClickListener(null);
    tvExchangeCenterPercentView = null;
  }
}
