/*
 * Butter Knife binding for AddMovieFeedBackDialogFragment. The constructor finds eight required
 * views and assigns them to the fragment's fields. The captcha image and the submit button also
 * get debounced click listeners, and both forward to onViewClicked, which tells them apart by id.
 * Those two views are kept here so unbind can detach their listeners after clearing the fields.
 */
package com.garvevia.tv.fragment.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class AddMovieFeedBackDialogFragment_ViewBinding implements Unbinder {
  private AddMovieFeedBackDialogFragment target;

  /**
   * Kept only so unbind can remove its listener. The field on the fragment is already nulled by
   * then.
   */
  private View ivCaptchView;

  private View tvFeedbackView;

  @UiThread
  public AddMovieFeedBackDialogFragment_ViewBinding(final AddMovieFeedBackDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_captch, "field 'ivCaptch' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws with the field name if it is
    // not.
    target.ivCaptch = Utils.castView(view, R.id.iv_captch, "field 'ivCaptch'", ImageView.class);
    ivCaptchView = view;
    // DebouncingOnClickListener filters rapid repeat taps before they reach doClick. This limits
    // double submissions on top of the fragment's own isSend flag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoviewFeedbackMoviename = Utils.findRequiredViewAsType(source, R.id.et_moview_feedback_moviename, "field 'etMoviewFeedbackMoviename'", EditText.class);
    target.etMoviewFeedbackCode = Utils.findRequiredViewAsType(source, R.id.et_moview_feedback_code, "field 'etMoviewFeedbackCode'", EditText.class);
    target.llMovieFeedbackBackground = Utils.findRequiredViewAsType(source, R.id.ll_movie_feedback_background, "field 'llMovieFeedbackBackground'", LinearLayout.class);
    target.tvMovieFeedbackPianyuan = Utils.findRequiredViewAsType(source, R.id.tv_movie_feedback_pianyuan, "field 'tvMovieFeedbackPianyuan'", TextView.class);
    target.tvMovieFeedbackYanzhengma = Utils.findRequiredViewAsType(source, R.id.tv_movie_feedback_yanzhengma, "field 'tvMovieFeedbackYanzhengma'", TextView.class);
    target.tvMovieFeedbackYanzhengmacuowu = Utils.findRequiredViewAsType(source, R.id.tv_movie_feedback_yanzhengmacuowu, "field 'tvMovieFeedbackYanzhengmacuowu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", Button.class);
    tvFeedbackView = view;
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
    AddMovieFeedBackDialogFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCaptch = null;
    target.etMoviewFeedbackMoviename = null;
    target.etMoviewFeedbackCode = null;
    target.llMovieFeedbackBackground = null;
    target.tvMovieFeedbackPianyuan = null;
    target.tvMovieFeedbackYanzhengma = null;
    target.tvMovieFeedbackYanzhengmacuowu = null;
    target.tvFeedback = null;

    // Detaching the listeners stops these views from calling into the fragment after it is
    // unbound.
    ivCaptchView.setOnClickListener(null);
    ivCaptchView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
  }
}
