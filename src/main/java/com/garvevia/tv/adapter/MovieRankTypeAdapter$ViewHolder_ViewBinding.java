/*
 * Connects a MovieRankTypeAdapter.ViewHolder to one row's image and two text views: the
 * constructor looks each one up by id and stores it on the holder, and unbind clears them. A
 * binding object can be unbound only once.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class MovieRankTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MovieRankTypeAdapter.ViewHolder target;

  @UiThread
  public MovieRankTypeAdapter$ViewHolder_ViewBinding(MovieRankTypeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view is required and must have the given class, otherwise the lookup throws, naming the
    // quoted field.
    target.ivRankMovieType = Utils.findRequiredViewAsType(source, R.id.iv_rank_movie_type, "field 'ivRankMovieType'", ImageView.class);
    target.tvRankMovieTypeName = Utils.findRequiredViewAsType(source, R.id.tv_rank_movie_type_name, "field 'tvRankMovieTypeName'", TextView.class);
    target.tvRankMovieTypeRec = Utils.findRequiredViewAsType(source, R.id.tv_rank_movie_type_rec, "field 'tvRankMovieTypeRec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieRankTypeAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRankMovieType = null;
    target.tvRankMovieTypeName = null;
    target.tvRankMovieTypeRec = null;
  }
}
