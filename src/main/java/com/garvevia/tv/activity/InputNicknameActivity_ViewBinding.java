/*
 * Binds InputNicknameActivity: finds the header views and the nickname field, and attaches a
 * debounced click on the header's right text that calls onClickSave; unbind undoes all of this.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.EditText;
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
 * Holds the activity until unbind; the save view is kept separately because its listener has to be
 * removed at that point.
 */
public class InputNicknameActivity_ViewBinding implements Unbinder {
  private InputNicknameActivity target;

  private View viewSave;

  @UiThread
  public InputNicknameActivity_ViewBinding(InputNicknameActivity target) {
    // Searches from the decor view, so binding only succeeds once setContentView has inflated
    // activity_input_nickname.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputNicknameActivity_ViewBinding(final InputNicknameActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with the quoted description if the id is missing or the view is
    // not a RelativeLayout.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    // tv_right is both the tvRight field, which initUI shows and labels, and the view that carries
    // the save click, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickSave'");
    // castView throws IllegalStateException if the view found is not a TextView.
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewSave = view;
    // Debouncing keeps a quick double tap on save from running setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputNicknameActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutHeader = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etNickname = null;

    // Removing the listener lets go of the anonymous class that holds the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
