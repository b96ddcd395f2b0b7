/*
 * Connects a MovieRankAdapter.ViewHolder to the views of one ranked-movie row. The constructor
 * looks up six child views by id in the source view and stores them on the holder's fields, and
 * unbind sets those fields back to null. The constructor has to run before any of the holder's
 * view fields are read, and unbind can succeed only once per binding object.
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

public class MovieRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; set to null by unbind so that a later unbind can tell the
   * binding is already cleared.
   */
  private MovieRankAdapter.ViewHolder target;

  @UiThread
  public MovieRankAdapter$ViewHolder_ViewBinding(MovieRankAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes it throw, and the
    // quoted field name appears in that error.
    target.ivMovieRankNumber = Utils.findRequiredViewAsType(source, R.id.iv_movie_rank_number, "field 'ivMovieRankNumber'", ImageView.class);
    target.tvMovieRankNumber = Utils.findRequiredViewAsType(source, R.id.tv_movie_rank_number, "field 'tvMovieRankNumber'", TextView.class);
    target.ivMovieRankPicture = Utils.findRequiredViewAsType(source, R.id.iv_movie_rank_picture, "field 'ivMovieRankPicture'", ImageView.class);
    target.tvFoundMovieRankName = Utils.findRequiredViewAsType(source, R.id.tv_found_movie_rank_name, "field 'tvFoundMovieRankName'", TextView.class);
    target.tvFoundMovieRankStyle = Utils.findRequiredViewAsType(source, R.id.tv_found_movie_rank_style, "field 'tvFoundMovieRankStyle'", TextView.class);
    target.tvFoundMovieRankUpdata = Utils.findRequiredViewAsType(source, R.id.tv_found_movie_rank_updata, "field 'tvFoundMovieRankUpdata'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieRankAdapter.ViewHolder target = this.target;
    // Reading and clearing target before touching the fields makes a second unbind fail with this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMovieRankNumber = null;
    target.tvMovieRankNumber = null;
    target.ivMovieRankPicture = null;
    target.tvFoundMovieRankName = null;
    target.tvFoundMovieRankStyle = null;
    target.tvFoundMovieRankUpdata = null;
  }
}
