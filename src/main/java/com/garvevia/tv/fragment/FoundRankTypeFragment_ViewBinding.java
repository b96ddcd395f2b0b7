/*
 * Binds the fragment's recycler view field to the view with id rv_fragment_found_rank_type and
 * clears that field on unbind; a second unbind throws IllegalStateException.
 */
package com.garvevia.tv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.RefreshRecyclerView;

public class FoundRankTypeFragment_ViewBinding implements Unbinder {
  private FoundRankTypeFragment target;

  @UiThread
  public FoundRankTypeFragment_ViewBinding(FoundRankTypeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RefreshRecyclerView.
    target.rvFragmentFoundRankType = Utils.findRequiredViewAsType(source, R.id.rv_fragment_found_rank_type, "field 'rvFragmentFoundRankType'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoundRankTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the already-cleared check.
    this.target = null;

    target.rvFragmentFoundRankType = null;
  }
}
