/*
 * Binds ForgetPwdStep1Activity (and ForgetPwdActivity, which extends it): the constructor finds the
 * header views and attaches a debounced click on the phone row that calls onClickPhone; unbind
 * undoes all of this.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Holds the activity from construction until unbind; the target field also tells unbind whether
 * clearing has already happened.
 */
public class ForgetPwdStep1Activity_ViewBinding implements Unbinder {
  private ForgetPwdStep1Activity target;

  /**
   * The phone row has no field in the activity, so this reference is the only way unbind can reach
   * it to detach its listener.
   */
  private View viewPhone;

  @UiThread
  public ForgetPwdStep1Activity_ViewBinding(ForgetPwdStep1Activity target) {
    // Searches the whole window from the decor view, so it must run after setContentView; before
    // that the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdStep1Activity_ViewBinding(final ForgetPwdStep1Activity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, with the quoted description in its message, when the id is
    // missing from the layout or the view is not an ImageView.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_phone, "method 'onClickPhone'");
    viewPhone = view;
    // The debounced listener ignores a second tap on this row that arrives before the main thread
    // runs its reset, so a quick double tap opens the second step once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdStep1Activity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;

    // Removing the listener drops the anonymous class that captures the activity, so the row no
    // longer keeps it reachable.
    viewPhone.setOnClickListener(null);
    viewPhone = null;
  }
}
