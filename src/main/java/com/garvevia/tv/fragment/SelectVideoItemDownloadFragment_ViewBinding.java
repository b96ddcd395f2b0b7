/*
 * Binds the views of a SelectVideoItemDownloadFragment to its fields and routes four click targets
 * to its handler methods. The constructor looks up each view in the source hierarchy by id, stores
 * it in the fragment, and for clickable views also keeps its own reference and attaches a
 * listener. unbind() reverses this: it nulls every fragment field and detaches each stored
 * listener. The constructor must run first, and unbind() may run only once, because the cleared
 * target is how a second call is detected.
 */
package com.garvevia.tv.fragment;

import android.view.View;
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

public class SelectVideoItemDownloadFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); setting it to null there is what makes any later unbind() call throw.
   */
  private SelectVideoItemDownloadFragment target;

  /**
   * The clickable views are also kept here so unbind() can still remove their listeners after it
   * has nulled the matching fragment fields.
   */
  private View tvAllView;

  private View layoutSelectDensityView;

  private View tvCloseView;

  private View layoutBottomView;

  @UiThread
  public SelectVideoItemDownloadFragment_ViewBinding(final SelectVideoItemDownloadFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing or the view
    // has the wrong type, so a layout change without this id fails at bind time, not at first use.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    // The raw view is fetched first because it is needed twice: cast for the typed field and used
    // untyped for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClickAll'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted back to the main
    // thread, so a burst of taps calls onClickAll once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAll();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_select_density, "field 'layoutSelectDensity' and method 'onClickSelectDensity'");
    target.layoutSelectDensity = Utils.castView(view, R.id.layout_select_density, "field 'layoutSelectDensity'", LinearLayout.class);
    layoutSelectDensityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSelectDensity();
      }
    });
    // The close text is wired to onClickItemMore, so that method, not a name-matched one, handles
    // taps on it.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClickItemMore'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItemMore();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom' and method 'onClick2DownloadList'");
    target.layoutBottom = Utils.castView(view, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    layoutBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick2DownloadList();
      }
    });
    target.rlVideoitemDownload = Utils.findRequiredViewAsType(source, R.id.rl_videoitem_download, "field 'rlVideoitemDownload'", RelativeLayout.class);
    target.tvVideoitemDownloadYihuancun = Utils.findRequiredViewAsType(source, R.id.tv_videoitem_download_yihuancun, "field 'tvVideoitemDownloadYihuancun'", TextView.class);
    // The two plain views are fetched without a cast because the fragment fields are typed as
    // View.
    target.viewVideoitemDownloadTop = Utils.findRequiredView(source, R.id.view_videoitem_download_top, "field 'viewVideoitemDownloadTop'");
    target.viewVideoitemDownloadBottom = Utils.findRequiredView(source, R.id.view_videoitem_download_bottom, "field 'viewVideoitemDownloadBottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVideoItemDownloadFragment target = this.target;
    // A second call finds the target already null and fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the bindings count as released even if a later
    // line throws.
    this.target = null;

    target.tvCount = null;
    target.tvSpace = null;
    target.tvAll = null;
    target.recyclerView = null;
    target.layoutSelectDensity = null;
    target.tvClose = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    target.layoutBottom = null;
    target.rlVideoitemDownload = null;
    target.tvVideoitemDownloadYihuancun = null;
    target.viewVideoitemDownloadTop = null;
    target.viewVideoitemDownloadBottom = null;

    // Listeners are detached through the stored views because the fragment's fields were already
    // set to null above.
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    layoutSelectDensityView.setOnClickListener(null);
    layoutSelectDensityView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    layoutBottomView.setOnClickListener(null);
    layoutBottomView = null;
  }
}
