/*
 * Wires MainShareFragment's views and click handlers. The constructor finds each required view in
 * the inflated layout, assigns the three view fields, and attaches debouncing click listeners that
 * call the fragment's annotated methods. Each clickable view is also kept in a field so that
 * unbind can later remove its listener. unbind then clears all references and may run only once.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class MainShareFragment_ViewBinding implements Unbinder {
  private MainShareFragment target;

  /**
   * Holds the tv_copy_code view so unbind can remove its listener; the other view fields do the
   * same for the share, save and link views.
   */
  private View view7f08038d;

  private View view7f0803ff;

  private View view7f080400;

  private View view7f0803f1;

  private View view7f08038e;

  @UiThread
  public MainShareFragment_ViewBinding(final MainShareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout, and its error message
    // names the quoted field.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.layoutInviteCode = Utils.findRequiredViewAsType(source, R.id.layout_invite_code, "field 'layoutInviteCode'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "method 'onClickCopyCode'");
    view7f08038d = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // quick double tap calls onClickCopyCode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wx, "method 'onClickShareWX'");
    view7f0803ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareWX();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_wxc, "method 'onClickShareWXC'");
    view7f080400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShareWXC();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickSaveQr'");
    view7f0803f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveQr();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "method 'onClickCopyLink'");
    view7f08038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainShareFragment target = this.target;
    // A second unbind finds the target already null and throws, so the binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields and the click listeners drops the references to the old view
    // hierarchy.
    target.tvInviteCode = null;
    target.layoutInviteCode = null;
    target.tvDesc = null;

    view7f08038d.setOnClickListener(null);
    view7f08038d = null;
    view7f0803ff.setOnClickListener(null);
    view7f0803ff = null;
    view7f080400.setOnClickListener(null);
    view7f080400 = null;
    view7f0803f1.setOnClickListener(null);
    view7f0803f1 = null;
    view7f08038e.setOnClickListener(null);
    view7f08038e = null;
  }
}
