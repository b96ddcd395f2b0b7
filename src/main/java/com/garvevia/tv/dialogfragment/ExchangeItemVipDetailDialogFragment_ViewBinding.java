/*
 * Ties the cost-item dialog's view fields to their layout views by id and sends close-icon clicks
 * to onViewClicked. unbind reverses this, so the fragment no longer references the views
 * afterwards.
 */
package com.garvevia.tv.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class ExchangeItemVipDetailDialogFragment_ViewBinding implements Unbinder {
  private ExchangeItemVipDetailDialogFragment target;

  /**
   * Held so unbind can later remove the close icon's listener.
   */
  private View view7f080120;

  @UiThread
  public ExchangeItemVipDetailDialogFragment_ViewBinding(ExchangeItemVipDetailDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view has the wrong type.
    target.ivExchangeItemDetailPicture = Utils.findRequiredViewAsType(source, R.id.iv_exchange_item_detail_picture, "field 'ivExchangeItemDetailPicture'", ImageView.class);
    target.tvExchangeItemDetailName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_name, "field 'tvExchangeItemDetailName'", TextView.class);
    target.tvExchangeItemDetailAccount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_account, "field 'tvExchangeItemDetailAccount'", TextView.class);
    target.btnExchangeItemDetail = Utils.findRequiredViewAsType(source, R.id.btn_exchange_item_detail, "field 'btnExchangeItemDetail'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f080120 = view;
    // Taps that arrive before the last one has been handled are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvExchangeItemDetailPhone = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_phone, "field 'tvExchangeItemDetailPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeItemVipDetailDialogFragment target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExchangeItemDetailPicture = null;
    target.tvExchangeItemDetailName = null;
    target.tvExchangeItemDetailAccount = null;
    target.btnExchangeItemDetail = null;
    target.ivClose = null;
    target.tvExchangeItemDetailPhone = null;

    // Detaching the listener releases its hold on the fragment.
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
