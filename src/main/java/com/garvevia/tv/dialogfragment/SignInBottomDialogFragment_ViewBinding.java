/*
 * Binds SignInBottomDialogFragment: the constructor finds its 5 bound views by id and attaches
 * debounced clicks that call onViewClicked; unbind undoes all of this. Hand-written in the form
 * ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * One instance serves one bind of one fragment, holding the fragment and the sign-in button so
 * unbind can clear both.
 */
public class SignInBottomDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which relies on null to reject a second call.
   */
  private SignInBottomDialogFragment target;

  /**
   * Separate from target.btnSignIn so the listener can still be detached after the fragment's
   * field is nulled.
   */
  private View btnSignInView;

  @UiThread
  public SignInBottomDialogFragment_ViewBinding(final SignInBottomDialogFragment target, View source) {
    this.target = target;

    View view;
    // Must be a RecyclerView or subclass in the layout; a missing id or another type throws
    // IllegalStateException naming the field.
    target.rvSignInDetailList = Utils.findRequiredViewAsType(source, R.id.rv_sign_in_detail_list, "field 'rvSignInDetailList'", RecyclerView.class);
    target.tvSignInDetailDay = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_detail_day, "field 'tvSignInDetailDay'", TextView.class);
    target.tvSignInDetailDay2 = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_detail_day2, "field 'tvSignInDetailDay2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'btnSignIn' and method 'onViewClicked'");
    target.btnSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'btnSignIn'", Button.class);
    btnSignInView = view;
    // onViewClicked takes no view, which suffices because btn_sign_in is the only view given a
    // listener. The debouncing base ignores a click that arrives before the re-enable posted after
    // the previous click has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound after the listener, but every lookup is independent of the others, so the order has no
    // effect; the id must still exist in the layout.
    target.tvSignInDetailLixu = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_detail_lixu, "field 'tvSignInDetailLixu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInBottomDialogFragment target = this.target;
    // Throws on a second call, so the fragment must unbind each binding exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSignInDetailList = null;
    target.tvSignInDetailDay = null;
    target.tvSignInDetailDay2 = null;
    target.btnSignIn = null;
    target.tvSignInDetailLixu = null;

    // The listener captures the fragment, so it is detached to release that reference.
    btnSignInView.setOnClickListener(null);
    btnSignInView = null;
  }
}
