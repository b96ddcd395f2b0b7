/*
 * Binds FeedbackActivity: the constructor finds its 17 bound views by id and attaches debounced
 * clicks that call onClickSubmit, onViewClicked; unbind undoes all of this. Hand-written in the
 * form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Binds seventeen fields and two clicks; tv_right runs onClickSubmit and btn_feedback_send runs
 * onViewClicked.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can detach tv_right's listener after the tvRight field is nulled.
   */
  private View tvRightView;

  /**
   * Kept so unbind can detach the send button's listener after btnFeedbackSend is nulled.
   */
  private View btnFeedbackSendView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view only holds these ids once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong class aborts the constructor with IllegalStateException, leaving
    // earlier fields set on the activity.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup supplies both the tvRight field and the onClickSubmit listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickSubmit'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClickSubmit takes no argument; the debounce ignores a quick repeat tap.
        target.onClickSubmit();
      }
    });
    // This field is named recycleView like its id and only needs to be a RecyclerView.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // llFeedbackBackground is bound as a RelativeLayout, so the view at this id must be one,
    // whatever the id's prefix.
    target.llFeedbackBackground = Utils.findRequiredViewAsType(source, R.id.ll_feedback_background, "field 'llFeedbackBackground'", RelativeLayout.class);
    target.tvFeedbackWenti = Utils.findRequiredViewAsType(source, R.id.tv_feedback_wenti, "field 'tvFeedbackWenti'", TextView.class);
    target.tvFeedbackNeirong = Utils.findRequiredViewAsType(source, R.id.tv_feedback_neirong, "field 'tvFeedbackNeirong'", TextView.class);
    // etContent and etContact below must both be EditText views.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.ivLeftSecond = Utils.findRequiredViewAsType(source, R.id.iv_left_second, "field 'ivLeftSecond'", ImageView.class);
    target.tvFeedbackLiangxifangshi = Utils.findRequiredViewAsType(source, R.id.tv_feedback_liangxifangshi, "field 'tvFeedbackLiangxifangshi'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    // The send button is typed Button, so castView throws if the layout uses another view class.
    view = Utils.findRequiredView(source, R.id.btn_feedback_send, "field 'btnFeedbackSend' and method 'onViewClicked'");
    target.btnFeedbackSend = Utils.castView(view, R.id.btn_feedback_send, "field 'btnFeedbackSend'", Button.class);
    btnFeedbackSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument; this is its only click source here.
        target.onViewClicked();
      }
    });
    // viewHead only needs to exist; it is stored as a plain View, with no cast.
    target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.recycleView = null;
    target.ivRight2 = null;
    target.layoutHeader = null;
    target.llFeedbackBackground = null;
    target.tvFeedbackWenti = null;
    target.tvFeedbackNeirong = null;
    target.etContent = null;
    target.ivLeftSecond = null;
    target.tvFeedbackLiangxifangshi = null;
    target.etContact = null;
    target.btnFeedbackSend = null;
    // Every bound field is now null on the activity.
    target.viewHead = null;

    // Both listeners are removed so the views stop referring to the captured activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    btnFeedbackSendView.setOnClickListener(null);
    btnFeedbackSendView = null;
  }
}
