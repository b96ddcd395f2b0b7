/*
 * Binds FriendInviteCodeActivity: finds the header views and the invite code label, and attaches a
 * debounced click on the copy button that calls onClickCopyCode; unbind undoes all of this.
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
 * Holds the activity until unbind clears it; the only view kept is the copy button, whose listener
 * must be detached later.
 */
public class FriendInviteCodeActivity_ViewBinding implements Unbinder {
  private FriendInviteCodeActivity target;

  private View viewCopyCode;

  @UiThread
  public FriendInviteCodeActivity_ViewBinding(FriendInviteCodeActivity target) {
    // Looks views up from the window's decor view, so ButterKnife.bind must come after
    // setContentView, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendInviteCodeActivity_ViewBinding(final FriendInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws IllegalStateException whose message quotes the
    // field description.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // The copy button has no field in the activity, so only its listener is bound, and the
    // description names the method.
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "method 'onClickCopyCode'");
    viewCopyCode = view;
    // A quick double tap on copy runs onClickCopyCode once, so the toast appears once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCopyCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendInviteCodeActivity target = this.target;
    // Unbinding a second time throws rather than working on fields that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvInviteCode = null;

    // Detaching the listener releases its capture of the activity.
    viewCopyCode.setOnClickListener(null);
    viewCopyCode = null;
  }
}
