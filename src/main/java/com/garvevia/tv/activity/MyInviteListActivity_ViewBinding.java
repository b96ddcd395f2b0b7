/*
 * Binds MyInviteListActivity: the constructor finds its 5 bound views by id and attaches debounced
 * clicks that call onClickInvite; unbind undoes all of this. Hand-written in the form ButterKnife
 * generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Connects MyInviteListActivity to its layout by filling five display fields. The view with id
 * invite, which has no field on the activity, gets a debounced listener that calls onClickInvite;
 * unbind reverses both steps.
 */
public class MyInviteListActivity_ViewBinding implements Unbinder {
  private MyInviteListActivity target;

  /**
   * The only reference to the invite view, so unbind depends on it to remove the listener.
   */
  private View inviteView;

  @UiThread
  public MyInviteListActivity_ViewBinding(MyInviteListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInviteListActivity_ViewBinding(final MyInviteListActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // The list and the count are only looked up; this class sets no adapter or text on them.
    target.viewInviteList = Utils.findRequiredViewAsType(source, R.id.view_invite_list, "field 'viewInviteList'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The description names only the method, because the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.invite, "method 'onClickInvite'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInvite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInviteListActivity target = this.target;
    // A second unbind throws here, since the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    target.viewInviteList = null;
    target.tvCount = null;

    // Removing the listener drops the view's reference to the activity, which the listener
    // captured.
    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
