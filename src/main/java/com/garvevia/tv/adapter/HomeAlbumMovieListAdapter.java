/*
 * Binds album video entries to rows of the search-result layout: a cover image and the title, with
 * the play count hidden. Both the play button and the whole row open the video detail screen for
 * the entry's id. setItems replaces the backing list but does not notify the RecyclerView. Callers
 * must call a notify method afterwards for the new items to appear.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.AlbumMovieListBean;
import com.garvevia.tv.util.IntentManager;

import java.util.List;

public class HomeAlbumMovieListAdapter extends RecyclerView.Adapter<HomeAlbumMovieListAdapter.ViewHolder> {

    private Context context;
    private List<AlbumMovieListBean.VideoListBean> movies;

    public HomeAlbumMovieListAdapter(Context context, List<AlbumMovieListBean.VideoListBean> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Stores the reference only; getItemCount and binding use the new list from the next layout
     * pass on.
     */
    public void setItems(List<AlbumMovieListBean.VideoListBean> movies) {
        this.movies = movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_search_result, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AlbumMovieListBean.VideoListBean movie = movies.get(position);
        if (movies == null) return;
        if (App.theme == 0) {
            // The placeholder shows while the cover loads; the image view is reused across rows,
            // so each bind starts a new load for it.
            GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.index_heng_moren).into(holder.ivImg);
        } else if (App.theme == 1) {
            GlideApp.with(context).load(movie.getImgUrl()).placeholder(R.drawable.index_heng_moren).into(holder.ivImg);
        }
        holder.tvName.setText(movie.getTitle());
        // Hidden on every bind, so the layout's play count field never shows in this list.
        holder.tvPlayCount.setVisibility(View.GONE);

        holder.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is converted with String.valueOf, e.g. 1024 → "1024", before starting the
                // detail screen.
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });
        // A tap anywhere on the row does the same as the play button.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    /**
     * Looks up the views of the search-result layout once per holder so binding avoids repeated
     * findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName;
        TextView tvYearType;
        TextView tvDirector;
        TextView tvActor;
        TextView tvPlayCount;
        TextView tvPlay;
        TextView tvDownload;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvYearType = itemView.findViewById(R.id.tv_year_type);
            tvDirector = itemView.findViewById(R.id.tv_director);
            tvActor = itemView.findViewById(R.id.tv_actor);
            tvPlayCount = itemView.findViewById(R.id.tv_playcount);
            tvPlay = itemView.findViewById(R.id.tv_play);
            tvDownload = itemView.findViewById(R.id.tv_download);
        }
    }

}
