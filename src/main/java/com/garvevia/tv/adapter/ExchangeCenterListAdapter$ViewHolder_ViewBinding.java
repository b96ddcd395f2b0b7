/*
 * Fills the four view fields of ExchangeCenterListAdapter.ViewHolder from a row's view, and clears
 * them again. The constructor looks up each id and casts the result to the field's type, failing
 * when a view is missing or of another class. unbind sets the fields back to null and works only
 * once; a second call throws IllegalStateException.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class ExchangeCenterListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExchangeCenterListAdapter.ViewHolder target;

  @UiThread
  public ExchangeCenterListAdapter$ViewHolder_ViewBinding(ExchangeCenterListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent or has the wrong
    // type.
    target.ivExchangePicture = Utils.findRequiredViewAsType(source, R.id.iv_exchange_picture, "field 'ivExchangePicture'", ImageView.class);
    target.tvExchangeName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_name, "field 'tvExchangeName'", TextView.class);
    target.tvExchangeCoin = Utils.findRequiredViewAsType(source, R.id.tv_exchange_coin, "field 'tvExchangeCoin'", TextView.class);
    target.btnItemExchange = Utils.findRequiredViewAsType(source, R.id.btn_item_exchange, "field 'btnItemExchange'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeCenterListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call fails instead of running again.
    this.target = null;

    target.ivExchangePicture = null;
    target.tvExchangeName = null;
    target.tvExchangeCoin = null;
    target.btnItemExchange = null;
  }
}
