/*
 * Shows an album's videos as item_home_movie cards, each with a rounded image, a recommendation
 * line, an optional update label and a marquee title. Tapping the image or the title opens the
 * video detail screen for that card's video id, started from the application context. Every bind
 * also resets the radius, visibility and colors, because a recycled holder keeps whatever the
 * previous item set.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.AlbumMovieListBean;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.MarqueeTextView;
import com.garvevia.tv.widget.RoundImageView;

import java.util.List;

public class ExploreAlbumMovieAdapter extends RecyclerView.Adapter<ExploreAlbumMovieAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports no rows.
     */
    private List<AlbumMovieListBean.VideoListBean> movies;
    private OnContentClickListener contentClickListener;

    public ExploreAlbumMovieAdapter(Context context, List<AlbumMovieListBean.VideoListBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ExploreAlbumMovieAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_movie, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Null entries still count in getItemCount, but nothing is set on their row.
        if (movies != null && movies.get(position) != null) {
            // The corner radius is 5dp, converted to pixels through DisplayUtil.
            holder.ivImage.setRadius(DisplayUtil.dip2px(context, 5));
            // The title is marked selected on every bind, because Android TextViews with marquee
            // ellipsizing only scroll while selected or focused.
            holder.tvName.setSelected(true);
            Log.e("fhdsif",""+holder.tvName.isSelected()+"asd0");

            holder.tvType.setText(movies.get(position).getRec());
            GlideApp.with(context)
                    .load(movies.get(position).getImgUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .into(holder.ivImage);
            // The update label is shown only when its text is non-empty. Otherwise it is set to
            // GONE, so a recycled row does not keep an earlier label.
            if (!TextUtils.isEmpty(movies.get(position).getUpdateText())) {
                holder.tvProgress.setVisibility(View.VISIBLE);
                holder.tvProgress.setText(movies.get(position).getUpdateText());
            } else {
                holder.tvProgress.setVisibility(View.GONE);
            }
            holder.tvName.setText(movies.get(position).getTitle());
            // The click handler looks up movies.get(position) when tapped, using the position
            // captured at bind time. The image and the title both open the same screen.
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                }
            });
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
                }
            });
            // The background and title colors are forced to white and black on every bind.
            holder.layoutRoot.setBackgroundColor(Color.WHITE);
            holder.tvName.setTextColor(Color.BLACK);
        }
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * Looks up its views once per holder; tvName is the marquee title and ivImage the rounded
     * image.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView ivImage;
        TextView tvType;
        MarqueeTextView tvName;
        TextView tvProgress;
        View layoutRoot;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot=itemView.findViewById(R.id.layout_root);
            ivImage = (RoundImageView) itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvProgress = itemView.findViewById(R.id.tv_ji);
            tvType = itemView.findViewById(R.id.tv_home_movie_type);
        }

    }

    public void setItemClickListener(OnContentClickListener listener) {
        this.contentClickListener = listener;
    }


    public interface OnContentClickListener {
        public void onContentClick(HomeMovie homeMovie);
    }
}
