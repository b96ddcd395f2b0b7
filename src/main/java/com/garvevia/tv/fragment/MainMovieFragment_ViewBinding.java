/*
 * Binds MainMovieFragment: the constructor finds its 5 bound views by id; unbind undoes all of
 * this. Hand-written in the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Binds five views with no listeners, so it keeps no holder fields and unbind only nulls the
 * fragment's fields.
 */
public class MainMovieFragment_ViewBinding implements Unbinder {
  private MainMovieFragment target;

  /**
   * All lookups run here, so a layout lacking any of these ids fails at construction with
   * IllegalStateException.
   */
  @UiThread
  public MainMovieFragment_ViewBinding(MainMovieFragment target, View source) {
    this.target = target;

    // Each view must have exactly the requested type or a subclass, for example a RelativeLayout
    // at layout_header, or the lookup throws.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    // Here rv_movie is a plain RecyclerView, and the list at rv_date is bound the same way.
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMovieFragment target = this.target;
    // A repeated unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are all null, so its code must not touch them once
    // unbound.
    target.layoutHeader = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.rvDate = null;
    target.rvMovie = null;
  }
}
