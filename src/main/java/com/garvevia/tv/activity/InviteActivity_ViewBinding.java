/*
 * Binds InviteActivity: finds the header views and attaches a debounced click on the header's
 * right text that calls onClickMyInvite; unbind undoes all of this.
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
 * Keeps the activity and the header's right text until unbind, which clears both; a null target
 * means unbinding has already happened.
 */
public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View viewMyInvite;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // The decor view is the search root, so this only works after setContentView has inflated
    // activity_invite.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, quoting the field, if the id is absent or the view
    // has the wrong type.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is found once and used both as the tvRight field and as the click target for
    // opening the invite list.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickMyInvite'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewMyInvite = view;
    // Debouncing ignores a second tap that arrives before the main thread runs its reset, so a
    // double tap opens the invite list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyInvite();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // Unbinding twice throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;

    // Detaching the listener releases the anonymous class that captures the activity.
    viewMyInvite.setOnClickListener(null);
    viewMyInvite = null;
  }
}
