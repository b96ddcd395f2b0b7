/*
 * Binds ViewHistoryListActivity: the constructor finds its 13 bound views by id and attaches
 * debounced clicks that call onClickAll, onClickDel, onClickRight; unbind undoes all of this.
 * Hand-written in the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class ViewHistoryListActivity_ViewBinding implements Unbinder {
  private ViewHistoryListActivity target;

  /**
   * The three clickable views are kept here as well as on the activity, so unbind can still remove
   * their listeners after it has nulled the activity's fields.
   */
  private View tvRightView;

  private View tvDelView;

  private View tvAllView;

  @UiThread
  public ViewHistoryListActivity_ViewBinding(ViewHistoryListActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set, or
    // every required id fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewHistoryListActivity_ViewBinding(final ViewHistoryListActivity target, View source) {
    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Found and then cast in two steps because the same view is both assigned to tvRight and given
    // a click listener; the description names both, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClickRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // ButterKnife's debouncing listener ignores a tap that arrives before the previous one has
    // been handled, so a quick double tap calls onClickRight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRight();
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // The RecyclerView has id recycleView but is stored in rvMovie; the quoted text only labels
    // the field in the failure message.
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClickDel'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    tvDelView = view;
    // Same pattern as tv_right: a tap on tv_del goes through the debouncer to onClickDel on the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDel();
      }
    });
    target.layoutDel = Utils.findRequiredViewAsType(source, R.id.layout_del, "field 'layoutDel'", LinearLayout.class);
    target.rlHistoryList = Utils.findRequiredViewAsType(source, R.id.rl_history_list, "field 'rlHistoryList'", RelativeLayout.class);
    target.llViewHistoryListBottom = Utils.findRequiredViewAsType(source, R.id.ll_view_history_list_bottom, "field 'llViewHistoryListBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickAll'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // A tap on tv_all goes through the debouncer to onClickAll; it is the last required view, so a
    // failure on any earlier id stops the constructor before this listener exists.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHistoryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of clearing the fields a second
    // time.
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivRight2 = null;
    target.layoutHeader = null;
    target.rvMovie = null;
    target.tvDel = null;
    target.layoutDel = null;
    target.rlHistoryList = null;
    target.llViewHistoryListBottom = null;
    target.tvAll = null;

    // Without removing the listeners, the views would still call onClickRight, onClickDel and
    // onClickAll on the activity after unbind; the saved views are used because the activity's
    // fields are already null.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
