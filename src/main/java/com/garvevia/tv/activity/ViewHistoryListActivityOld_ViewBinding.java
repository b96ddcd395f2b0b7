/*
 * Binds ViewHistoryListActivityOld: the constructor finds its 3 bound views by id; unbind undoes
 * all of this. Hand-written in the form ButterKnife generates, as there is no annotation
 * processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Shared between the two constructors and unbind; non-null from construction until unbind, which
 * uses null as its already-cleared flag.
 */
public class ViewHistoryListActivityOld_ViewBinding implements Unbinder {
  private ViewHistoryListActivityOld target;

  @UiThread
  public ViewHistoryListActivityOld_ViewBinding(ViewHistoryListActivityOld target) {
    // Looks the views up under the window's decor view, so setContentView must already have run,
    // or the required ids are missing and findRequiredViewAsType throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewHistoryListActivityOld_ViewBinding(ViewHistoryListActivityOld target, View source) {
    this.target = target;

    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The quoted text only names the field in the exception raised when the id is missing or the
    // view has another type.
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHistoryListActivityOld target = this.target;
    // A second unbind on the same binding lands here and throws, because the first one nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvTitle = null;
    target.rvMovie = null;
  }
}
