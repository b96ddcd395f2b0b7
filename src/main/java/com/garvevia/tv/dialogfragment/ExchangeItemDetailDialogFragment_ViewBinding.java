/*
 * Connects the item detail dialog's fields to the views in its inflated layout by id and routes
 * clicks on the close icon to onViewClicked. unbind undoes both so the fragment stops holding the
 * views.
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

public class ExchangeItemDetailDialogFragment_ViewBinding implements Unbinder {
  private ExchangeItemDetailDialogFragment target;

  /**
   * The close icon is kept separately so unbind can detach its click listener.
   */
  private View view7f080120;

  @UiThread
  public ExchangeItemDetailDialogFragment_ViewBinding(ExchangeItemDetailDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the field's
    // type, naming the field in the message.
    target.ivExchangeItemDetailPicture = Utils.findRequiredViewAsType(source, R.id.iv_exchange_item_detail_picture, "field 'ivExchangeItemDetailPicture'", ImageView.class);
    target.tvExchangeItemDetailName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_name, "field 'tvExchangeItemDetailName'", TextView.class);
    target.tvExchangeItemDetailAccount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_account, "field 'tvExchangeItemDetailAccount'", TextView.class);
    target.btnExchangeItemDetail = Utils.findRequiredViewAsType(source, R.id.btn_exchange_item_detail, "field 'btnExchangeItemDetail'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f080120 = view;
    // The debounced listener ignores taps that arrive before the previous one has been handled.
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
    ExchangeItemDetailDialogFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExchangeItemDetailPicture = null;
    target.tvExchangeItemDetailName = null;
    target.tvExchangeItemDetailAccount = null;
    target.btnExchangeItemDetail = null;
    target.ivClose = null;
    target.tvExchangeItemDetailPhone = null;

    // Removing the listener drops its reference to the fragment.
    view7f080120.setOnClickListener(null);
    view7f080120 = null;
  }
}
