/*
 * Links ExchangeHistoryAdapter.ViewHolder to its row. The constructor finds the three text views
 * and the coin image by id and stores each with its declared type, and unbind sets them back to
 * null. A lookup fails at once, with an error naming the field, when the view is absent or of the
 * wrong class. The bindings can be cleared only once.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class ExchangeHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeHistoryAdapter.ViewHolder target;

  @UiThread
  public ExchangeHistoryAdapter$ViewHolder_ViewBinding(ExchangeHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup checks that the view exists and is of the right class before the cast.
    target.tvExchangeListName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_name, "field 'tvExchangeListName'", TextView.class);
    target.tvExchangeListTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_time, "field 'tvExchangeListTime'", TextView.class);
    target.tvExchangeListCoin = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_coin, "field 'tvExchangeListCoin'", TextView.class);
    target.ivExchangeListCoin = Utils.findRequiredViewAsType(source, R.id.iv_exchange_list_coin, "field 'ivExchangeListCoin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeHistoryAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchangeListName = null;
    target.tvExchangeListTime = null;
    target.tvExchangeListCoin = null;
    target.ivExchangeListCoin = null;
  }
}
