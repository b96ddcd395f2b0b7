/*
 * Fills MainSearchTypeFragment's three view fields from an inflated layout and clears them again
 * on unbind. The constructor looks up each id in source. findRequiredViewAsType throws if a view
 * is absent or has the wrong type, and the quoted field name goes into the error message.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MainSearchTypeFragment_ViewBinding implements Unbinder {
  private MainSearchTypeFragment target;

  @UiThread
  public MainSearchTypeFragment_ViewBinding(MainSearchTypeFragment target, View source) {
    this.target = target;

    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", TagFlowLayout.class);
    target.layoutHistoryTitle = Utils.findRequiredViewAsType(source, R.id.layout_history_title, "field 'layoutHistoryTitle'", RelativeLayout.class);
    target.llSearchTypeBackground = Utils.findRequiredViewAsType(source, R.id.ll_search_type_background, "field 'llSearchTypeBackground'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSearchTypeFragment target = this.target;
    // A second unbind throws, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the old view hierarchy.
    target.rvSearch = null;
    target.layoutHistoryTitle = null;
    target.llSearchTypeBackground = null;
  }
}
