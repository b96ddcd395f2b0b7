/*
 * Connects an ExchangeCenterPhoneListAdapter.ViewHolder's six view fields to child views of
 * source, found by id through ButterKnife's Utils, and clears them in unbind. Create the binding
 * first; unbind may run only once after that.
 */
package com.garvevia.tv.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class ExchangeCenterPhoneListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeCenterPhoneListAdapter.ViewHolder target;

  @UiThread
  public ExchangeCenterPhoneListAdapter$ViewHolder_ViewBinding(
      ExchangeCenterPhoneListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong class. The
    // quoted field name only labels that error message.
    target.ivExchangePicture = Utils.findRequiredViewAsType(source, R.id.iv_exchange_picture, "field 'ivExchangePicture'", ImageView.class);
    target.tvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'tvExchangeName'", TextView.class);
    target.tvExchangeCoin = Utils.findRequiredViewAsType(source, R.id.tv_exchange_coin, "field 'tvExchangeCoin'", TextView.class);
    target.tvExchangeExchangeTime = Utils.findRequiredViewAsType(source, R.id.tv_exchange_exchange_time, "field 'tvExchangeExchangeTime'", TextView.class);
    target.tvExchangeLast = Utils.findRequiredViewAsType(source, R.id.tv_exchange_last, "field 'tvExchangeLast'", TextView.class);
    target.btnItemExchange = Utils.findRequiredViewAsType(source, R.id.btn_item_exchange, "field 'btnItemExchange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCenterPhoneListAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference lets the holder be collected even while this binding object
    // lives on.
    this.target = null;

    target.ivExchangePicture = null;
    target.tvExchangeName = null;
    target.tvExchangeCoin = null;
    target.tvExchangeExchangeTime = null;
    target.tvExchangeLast = null;
    target.btnItemExchange = null;
  }
}
