/*
 * Binds SleepDialog: the constructor finds its 1 bound view by id and attaches debounced clicks
 * that call onViewClicked; unbind undoes all of this. Hand-written in the form ButterKnife
 * generates, as there is no annotation processor.
 */
package com.garvevia.tv.dialogfragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class SleepDialog_ViewBinding implements Unbinder {
  private SleepDialog target;

  private View rlDialogSleepView;

  @UiThread
  public SleepDialog_ViewBinding(SleepDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepDialog_ViewBinding(final SleepDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_dialog_sleep, "field 'rlDialogSleep' and method 'onViewClicked'");
    target.rlDialogSleep = Utils.castView(view, R.id.rl_dialog_sleep, "field 'rlDialogSleep'", RelativeLayout.class);
    rlDialogSleepView = view;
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
    SleepDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDialogSleep = null;

    rlDialogSleepView.setOnClickListener(null);
    rlDialogSleepView = null;
  }
}
