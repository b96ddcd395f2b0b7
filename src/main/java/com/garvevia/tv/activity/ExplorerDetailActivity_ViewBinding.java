/*
 * Binds ExplorerDetailActivity: the constructor finds its 13 bound views by id and attaches
 * debounced clicks that call onClickShare; unbind undoes all of this. Hand-written in the form
 * ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Binds thirteen fields and one click handler, on the share image.
 */
public class ExplorerDetailActivity_ViewBinding implements Unbinder {
  private ExplorerDetailActivity target;

  /**
   * Kept so unbind can detach the share listener once the ivShare field is null.
   */
  private View ivShareView;

  @UiThread
  public ExplorerDetailActivity_ViewBinding(ExplorerDetailActivity target) {
    // Must run after setContentView, because the search root is the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExplorerDetailActivity_ViewBinding(final ExplorerDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong class throws IllegalStateException naming the quoted field.
    target.flExploreDetail = Utils.findRequiredViewAsType(source, R.id.fl_explore_detail, "field 'flExploreDetail'", FrameLayout.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.rlExploreDetailBackground = Utils.findRequiredViewAsType(source, R.id.rl_explore_detail_background, "field 'rlExploreDetailBackground'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The field ivRight is read from id iv_right2, not iv_right, so it is iv_right2 that this
    // layout must contain.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.viewMovieList = Utils.findRequiredViewAsType(source, R.id.view_movie_list, "field 'viewMovieList'", RecyclerView.class);
    // One lookup serves both the ivShare field and the click binding.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClickShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so a quick second tap on share is ignored until the first click has been
        // handled.
        target.onClickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplorerDetailActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flExploreDetail = null;
    target.layoutHeader = null;
    target.rlExploreDetailBackground = null;
    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivRight = null;
    target.ivImage = null;
    target.tvName = null;
    target.tvDesc = null;
    target.viewMovieList = null;
    // Nulled here; its listener is still attached until the next step.
    target.ivShare = null;

    // Removes the listener that captured the activity, then drops the stored view.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
