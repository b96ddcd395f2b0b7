/*
 * ButterKnife view binding for MainSearchResultFragment. The constructor finds each required view
 * by id, assigns it to the fragment's fields, and sends clicks on the feedback entry to
 * onViewClicked. unbind sets the fields to null and removes that click listener.
 */
package com.garvevia.tv.fragment;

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
import com.garvevia.tv.widget.RefreshRecyclerView;

/**
 * Created by ButterKnife.bind in onCreateView; after unbind the fragment's view fields are null.
 */
public class MainSearchResultFragment_ViewBinding implements Unbinder {
  private MainSearchResultFragment target;

  /**
   * Holds on to the feedback view so that unbind can remove its listener.
   */
  private View view7f08023a;

  @UiThread
  public MainSearchResultFragment_ViewBinding(final MainSearchResultFragment target, View source) {
    this.target = target;

    View view;
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RefreshRecyclerView.class);
    target.ivSearchResultNofound = Utils.findRequiredViewAsType(source, R.id.iv_search_result_nofound, "field 'ivSearchResultNofound'", ImageView.class);
    target.searchTishi = Utils.findRequiredViewAsType(source, R.id.search_tishi, "field 'searchTishi'", TextView.class);
    // The feedback view is both a bound field and a click target, so one lookup serves both, and
    // it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_search_result_feedback, "field 'rlSearchResultFeedback' and method 'onViewClicked'");
    target.rlSearchResultFeedback = Utils.castView(view, R.id.rl_search_result_feedback, "field 'rlSearchResultFeedback'", RelativeLayout.class);
    view7f08023a = view;
    // A debouncing listener, so quick repeated taps do not open several feedback dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlMainSearchResult = Utils.findRequiredViewAsType(source, R.id.rl_main_search_result, "field 'rlMainSearchResult'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchResultFragment target = this.target;
    // Guards against a second unbind, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearch = null;
    target.ivSearchResultNofound = null;
    target.searchTishi = null;
    target.rlSearchResultFeedback = null;
    target.rlMainSearchResult = null;

    // Removing the listener stops the view from calling onViewClicked on a fragment that has
    // already been unbound.
    view7f08023a.setOnClickListener(null);
    view7f08023a = null;
  }
}
