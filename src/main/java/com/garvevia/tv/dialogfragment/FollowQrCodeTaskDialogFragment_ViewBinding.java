/*
 * Binds FollowQrCodeTaskDialogFragment: the constructor finds its 6 bound views by id and attaches
 * debounced clicks that call onViewClicked; unbind undoes all of this. Hand-written in the form
 * ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * One instance serves one bind of one fragment; it keeps the fragment and the single clickable
 * view so that unbind can clear both.
 */
public class FollowQrCodeTaskDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private FollowQrCodeTaskDialogFragment target;

  /**
   * Kept apart from target.ivClose so the listener can still be removed in unbind after the
   * fragment's field is nulled.
   */
  private View ivCloseView;

  @UiThread
  public FollowQrCodeTaskDialogFragment_ViewBinding(final FollowQrCodeTaskDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the field text, if the id is absent from
    // source or the view has another type, so binding fails at once on a mismatched layout.
    target.ivExchangeItemDetailPicture = Utils.findRequiredViewAsType(source, R.id.iv_exchange_item_detail_picture, "field 'ivExchangeItemDetailPicture'", ImageView.class);
    target.tvExchangeItemDetailName = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_name, "field 'tvExchangeItemDetailName'", TextView.class);
    target.tvExchangeItemDetailRec = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_rec, "field 'tvExchangeItemDetailRec'", TextView.class);
    // This view must be an EditText or a subclass, unlike the TextViews above.
    target.tvExchangeItemDetailAccount = Utils.findRequiredViewAsType(source, R.id.tv_exchange_item_detail_account, "field 'tvExchangeItemDetailAccount'", EditText.class);
    target.btnExchangeItemDetail = Utils.findRequiredViewAsType(source, R.id.btn_exchange_item_detail, "field 'btnExchangeItemDetail'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the re-enable it posts
    // after the previous click has run, and that flag is shared by all such listeners.
    // onViewClicked gets no view, which works here because iv_close is the only view given a
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowQrCodeTaskDialogFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the check above.
    this.target = null;

    target.ivExchangeItemDetailPicture = null;
    target.tvExchangeItemDetailName = null;
    target.tvExchangeItemDetailRec = null;
    target.tvExchangeItemDetailAccount = null;
    target.btnExchangeItemDetail = null;
    target.ivClose = null;

    // The anonymous listener captures target, so removing it stops the close view from holding the
    // fragment after unbind.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
