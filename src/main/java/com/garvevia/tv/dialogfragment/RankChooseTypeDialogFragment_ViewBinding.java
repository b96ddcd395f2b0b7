/*
 * Binds RankChooseTypeDialogFragment's single RecyclerView from the inflated view, failing through
 * Utils if the id is missing or is not a RecyclerView. unbind clears that field and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.garvevia.tv.dialogfragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class RankChooseTypeDialogFragment_ViewBinding implements Unbinder {
  private RankChooseTypeDialogFragment target;

  @UiThread
  public RankChooseTypeDialogFragment_ViewBinding(RankChooseTypeDialogFragment target,
      View source) {
    this.target = target;

    target.rvRankMovieChooseType = Utils.findRequiredViewAsType(source, R.id.rv_rank_movie_choose_type, "field 'rvRankMovieChooseType'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankChooseTypeDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRankMovieChooseType = null;
  }
}
