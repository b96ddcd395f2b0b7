/*
 * Binds FavorListActivity: the constructor finds its 12 bound views by id and attaches debounced
 * clicks that call onClickRight, onViewClicked; unbind undoes all of this. Hand-written in the
 * form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds twelve fields and three clicks; tv_del and tv_all share one handler.
 */
public class FavorListActivity_ViewBinding implements Unbinder {
  private FavorListActivity target;

  /**
   * Held for unbind, which removes tv_right's listener after nulling the tvRight field.
   */
  private View tvRightView;

  /**
   * Held for unbind, as with the other stored click views.
   */
  private View tvDelView;

  /**
   * Held for unbind, as with the other stored click views.
   */
  private View tvAllView;

  @UiThread
  public FavorListActivity_ViewBinding(FavorListActivity target) {
    // Needs the content view already set, as lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavorListActivity_ViewBinding(final FavorListActivity target, View source) {
    this.target = target;

    View view;
    // tv_right is both a field and a click target, so it is looked up once and reused.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // rv lookup uses id recycleView and requires the app's RefreshRecyclerView there.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RefreshRecyclerView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // layoutDel must be a LinearLayout (or subclass) at layout_del, or binding throws.
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.layout_del, "field 'layoutDel'", LinearLayout.class);
    target.rlFavorListTop = Utils.findRequiredViewAsType(source, R.id.rl_favor_list_top, "field 'rlFavorListTop'", RelativeLayout.class);
    // tv_del and tv_all both call onViewClicked; the clicked view is passed through as the
    // argument.
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets the handler tell tv_del from tv_all, e.g. by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tv_del: a single lookup feeds both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners are debounced, so tapping tv_del and then tv_all in quick succession can
        // drop the second tap.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorListActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRight = null;
    target.ivRight = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.ivRight2 = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.layoutHeader = null;
    target.layoutDel = null;
    target.rlFavorListTop = null;
    target.tvDel = null;
    target.tvAll = null;

    // Each of the three listeners is removed and its stored view dropped.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    // Last listener removed; after this, no bound view refers back to the activity through this
    // binding.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
