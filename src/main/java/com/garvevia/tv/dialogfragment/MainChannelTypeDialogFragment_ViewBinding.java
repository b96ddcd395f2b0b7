/*
 * Binds MainChannelTypeDialogFragment's three RecyclerViews and confirm button from the inflated
 * view, failing through Utils when a required id is missing or has the wrong type. The button's
 * click passes through ButterKnife's DebouncingOnClickListener to the fragment's onViewClicked
 * with the clicked view. unbind clears those fields and the click listener and may run only once;
 * a second call throws IllegalStateException.
 */
package com.garvevia.tv.dialogfragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class MainChannelTypeDialogFragment_ViewBinding implements Unbinder {
  private MainChannelTypeDialogFragment target;

  /**
   * Keeps the confirm button so unbind can remove its click listener after the fragment's field is
   * cleared.
   */
  private View view7f08007a;

  @UiThread
  public MainChannelTypeDialogFragment_ViewBinding(MainChannelTypeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.scrollViewArea = Utils.findRequiredViewAsType(source, R.id.scrollView_area, "field 'scrollViewArea'", RecyclerView.class);
    target.scrollViewType = Utils.findRequiredViewAsType(source, R.id.scrollView_type, "field 'scrollViewType'", RecyclerView.class);
    target.scrollViewYear = Utils.findRequiredViewAsType(source, R.id.scrollView_year, "field 'scrollViewYear'", RecyclerView.class);
    // Looked up as a plain View first, so the same reference serves both the typed field and the
    // click wiring.
    view = Utils.findRequiredView(source, R.id.btn_choose_type, "field 'btnChooseType' and method 'onViewClicked'");
    target.btnChooseType = Utils.castView(view, R.id.btn_choose_type, "field 'btnChooseType'", Button.class);
    view7f08007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainChannelTypeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollViewArea = null;
    target.scrollViewType = null;
    target.scrollViewYear = null;
    target.btnChooseType = null;

    view7f08007a.setOnClickListener(null);
    view7f08007a = null;
  }
}
