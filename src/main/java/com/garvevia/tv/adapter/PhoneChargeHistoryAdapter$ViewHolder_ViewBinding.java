/*
 * Connects a PhoneChargeHistoryAdapter.ViewHolder to the four text views of one exchange-history
 * row. The constructor looks each view up by id in the source view and stores it on the holder,
 * and unbind clears all four fields. A binding object can be unbound only once.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class PhoneChargeHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhoneChargeHistoryAdapter.ViewHolder target;

  @UiThread
  public PhoneChargeHistoryAdapter$ViewHolder_ViewBinding(PhoneChargeHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the id to exist and the view to be a TextView; otherwise it throws, naming
    // the quoted field.
    target.tvExchangeListName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_name, "field 'tvExchangeListName'", TextView.class);
    target.tvExchangeListAddition = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_addition, "field 'tvExchangeListAddition'", TextView.class);
    target.tvExchangeListTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_time, "field 'tvExchangeListTime'", TextView.class);
    target.tvExchangeListState = Utils.findRequiredViewAsType(source, R.id.tv_exchange_list_state, "field 'tvExchangeListState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneChargeHistoryAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind stops here with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExchangeListName = null;
    target.tvExchangeListAddition = null;
    target.tvExchangeListTime = null;
    target.tvExchangeListState = null;
  }
}
