/*
 * Binds the fragment's two views by looking them up by id in the inflated layout and assigning
 * them to its fields, and failing if a view is missing or has the wrong type. unbind clears both
 * fields and the stored target, so it can run only once.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.RefreshRecyclerView;

public class MainIndexRecommendFragment_ViewBinding implements Unbinder {
  private MainIndexRecommendFragment target;

  @UiThread
  public MainIndexRecommendFragment_ViewBinding(MainIndexRecommendFragment target, View source) {
    this.target = target;

    target.llMainIndexRecommend = Utils.findRequiredViewAsType(source, R.id.ll_main_index_recommend, "field 'llMainIndexRecommend'", LinearLayout.class);
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'rvMovie'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainIndexRecommendFragment target = this.target;
    // A second unbind call throws, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMainIndexRecommend = null;
    target.rvMovie = null;
  }
}
