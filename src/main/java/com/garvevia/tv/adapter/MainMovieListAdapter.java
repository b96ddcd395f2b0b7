/*
 * Shows a list of movie items with a cover image, title and date, and passes taps to an optional
 * listener. A tap on the row reports the movie and its position, and a tap on the subscribe label
 * reports just the movie. The listener is read at tap time, so it can be set or replaced after the
 * rows are bound.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.MainMovieList;

import java.util.List;

public class MainMovieListAdapter extends RecyclerView.Adapter<MainMovieListAdapter.ViewHolder> {

    private Context context;
    private List<MainMovieList.MovieItem> movies;
    private OnItemClickListener itemClickListener;

    public MainMovieListAdapter(Context context, List<MainMovieList.MovieItem> movies) {
        this.context = context;
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zuiju_movie_list, parent, false);
        return new ViewHolder(root);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The item is read before the null check below, so movies must be non-null here.
        // getItemCount returns 0 for a null list, so binding is not reached in that case.
        final MainMovieList.MovieItem movie = movies.get(position);
        if (movies == null) {
            return;
        }
        Glide.with(context).load(movie.getImgurl()).into(holder.ivImg);
        holder.tvName.setText(movie.getTitle());

        // The movie's date text is written into the view named tvAddress.
        holder.tvAddress.setText(movie.getDate());

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is fixed at bind time while the item is read from the list on tap,
                    // so the list must be refreshed through the adapter whenever it changes.
                    itemClickListener.onItemClick(movies.get(position), position);
                }
            }
        });

        holder.tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onSubBtnClcik(movies.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * tvProgress and tvHot are looked up but never written by onBindViewHolder, so they keep what
     * the layout defines.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;          // 整个布局
        ImageView ivImg;        // 图片
        TextView tvName;        // 电影名称
        TextView tvAddress;        // 电影地址
        TextView tvProgress;    // 植入状态
        TextView tvHot;         // 人气
        TextView tvSub;         // 订阅

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = (ImageView) itemView.findViewById(R.id.iv_cover);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            tvHot = (TextView) itemView.findViewById(R.id.tv_hot);
            tvSub = (TextView) itemView.findViewById(R.id.tv_sub);
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MainMovieList.MovieItem movie, int pos);

        void onSubBtnClcik(MainMovieList.MovieItem movie);
    }
}
