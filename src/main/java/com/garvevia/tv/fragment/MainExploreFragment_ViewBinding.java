/*
 * Binds MainExploreFragment: the constructor finds its 3 bound views by id; unbind undoes all of
 * this. Hand-written in the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.RefreshRecyclerView;

public class MainExploreFragment_ViewBinding implements Unbinder {
  private MainExploreFragment target;

  @UiThread
  public MainExploreFragment_ViewBinding(MainExploreFragment target, View source) {
    this.target = target;

    target.llMainExplore = Utils.findRequiredViewAsType(source, R.id.ll_main_explore, "field 'llMainExplore'", LinearLayout.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", RefreshRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainExplore = null;
    target.rvMovie = null;
    target.progressBar = null;
  }
}
