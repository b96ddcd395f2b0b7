/*
 * Binds ViewVideoDetailFragment: finds the close button and the text views of the description
 * sheet, and attaches a debounced click on the close button that calls onClickClose; unbind undoes
 * all of this.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Constructed with the fragment and the root view. Every lookup is required, so a layout without
 * one of the six ids, or with a view of another type there, throws here rather than later in
 * onCreateView.
 */
public class ViewVideoDetailFragment_ViewBinding implements Unbinder {
  private ViewVideoDetailFragment target;

  /**
   * Only the close view is kept, because it is the only one with a listener to remove.
   */
  private View viewClose;

  @UiThread
  public ViewVideoDetailFragment_ViewBinding(final ViewVideoDetailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClickClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // A debounced listener: repeated taps before the main thread runs its posted reset reach
    // onClickClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClose();
      }
    });
    // The five text views have no listeners, so only their fields are set.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvDirector = Utils.findRequiredViewAsType(source, R.id.tv_director, "field 'tvDirector'", TextView.class);
    target.tvActor = Utils.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewVideoDetailFragment target = this.target;
    // unbind works once; afterwards target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on.
    target.ivClose = null;
    target.tvName = null;
    target.tvSource = null;
    target.tvDirector = null;
    target.tvActor = null;
    target.tvDesc = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
