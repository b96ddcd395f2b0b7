/*
 * Binds AlbumMovieListActivity: the constructor finds its 5 bound views by id; unbind undoes all
 * of this. Hand-written in the form ButterKnife generates, as there is no annotation processor.
 */
package com.garvevia.tv.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

/**
 * Binds fields only and attaches no click handlers, so unbind has no listeners to remove.
 */
public class AlbumMovieListActivity_ViewBinding implements Unbinder {
  private AlbumMovieListActivity target;

  @UiThread
  public AlbumMovieListActivity_ViewBinding(AlbumMovieListActivity target) {
    // Looks inside the decor view, so setContentView must come first; a layout lacking any of
    // these ids makes the first missing lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumMovieListActivity_ViewBinding(AlbumMovieListActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    // The field name and the id differ: rvMovie is read from id recycleView, so the layout id, not
    // the field name, must match.
    target.rvMovie = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'rvMovie'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumMovieListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marks the binding spent first; a second call fails on the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvLeft = null;
    target.tvTitle = null;
    target.layoutHeader = null;
    // After this, every bound field on the activity is null, so code that runs after unbind must
    // not touch them.
    target.rvMovie = null;
  }
}
