/*
 * Binds MainIndexTypeFragmentOld: the constructor finds its 3 bound views by id; unbind undoes all
 * of this. Hand-written in the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.flyco.tablayout.CommonTabLayout;
import com.garvevia.tv.widget.RefreshRecyclerView;

/**
 * Binds three views with no listeners, so it keeps no holder fields and unbind only nulls the
 * fragment's fields.
 */
public class MainIndexTypeFragmentOld_ViewBinding implements Unbinder {
  private MainIndexTypeFragmentOld target;

  @UiThread
  public MainIndexTypeFragmentOld_ViewBinding(MainIndexTypeFragmentOld target, View source) {
    this.target = target;

    // The field name differs from the id rv_movie; the quoted text names the field, and that is
    // what a missing-view error reports.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_movie, "field 'recyclerView'", RefreshRecyclerView.class);
    // CommonTabLayout comes from the FlycoTabLayout library; the view at tab_subtype must be that
    // class or a subclass.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_subtype, "field 'tabLayout'", CommonTabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainIndexTypeFragmentOld target = this.target;
    // Throws on a second call, as this.target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tabLayout = null;
    target.scrollView = null;
  }
}
