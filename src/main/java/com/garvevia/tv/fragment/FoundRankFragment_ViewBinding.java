/*
 * Binds FoundRankFragment: the constructor finds its 4 bound views by id and attaches debounced
 * clicks that call onViewClicked; unbind undoes all of this. Hand-written in the form ButterKnife
 * generates, as there is no annotation processor.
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
import com.garvevia.tv.widget.RefreshRecyclerView;

/**
 * Binds three clickable views that all go to onViewClicked(View) and one list view; an instance is
 * used for one bind and one unbind.
 */
public class FoundRankFragment_ViewBinding implements Unbinder {
  private FoundRankFragment target;

  /**
   * Three holder fields, one per clickable view, kept so unbind can detach each listener after the
   * fragment's fields are cleared.
   */
  private View tvRankTextView;

  private View ivFoundRankSortView;

  private View tvRankMoreView;

  @UiThread
  public FoundRankFragment_ViewBinding(final FoundRankFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if tv_rank_text is missing; the cast below throws if that view
    // is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_rank_text, "field 'tvRankText' and method 'onViewClicked'");
    target.tvRankText = Utils.castView(view, R.id.tv_rank_text, "field 'tvRankText'", TextView.class);
    tvRankTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the single handler must branch on which of the three
        // views it received.
        target.onViewClicked(p0);
      }
    });
    // The sort image reaches the same handler; with the shared debounce flag, only the first of
    // several rapid taps across these three views is delivered.
    view = Utils.findRequiredView(source, R.id.iv_found_rank_sort, "field 'ivFoundRankSort' and method 'onViewClicked'");
    target.ivFoundRankSort = Utils.castView(view, R.id.iv_found_rank_sort, "field 'ivFoundRankSort'", ImageView.class);
    ivFoundRankSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Third view routed to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_rank_more, "field 'tvRankMore' and method 'onViewClicked'");
    target.tvRankMore = Utils.castView(view, R.id.tv_rank_more, "field 'tvRankMore'", TextView.class);
    tvRankMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Must be the app's RefreshRecyclerView or a subclass in the layout; it gets no listener here.
    target.rvFoundRankMovie = Utils.findRequiredViewAsType(source, R.id.rv_found_rank_movie, "field 'rvFoundRankMovie'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundRankFragment target = this.target;
    // Guards against a second unbind, since the holder fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRankText = null;
    target.ivFoundRankSort = null;
    target.tvRankMore = null;
    target.rvFoundRankMovie = null;

    // Every listener captures the fragment, so all three are detached before their holders are
    // dropped.
    tvRankTextView.setOnClickListener(null);
    tvRankTextView = null;
    ivFoundRankSortView.setOnClickListener(null);
    ivFoundRankSortView = null;
    tvRankMoreView.setOnClickListener(null);
    tvRankMoreView = null;
  }
}
