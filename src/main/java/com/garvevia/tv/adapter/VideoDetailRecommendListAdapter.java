/*
 * Lists recommended HomeMovie items as cover-and-title rows. Each bind loads the cover through
 * Glide with a placeholder, sets the title, and makes a tap on the row open the detail screen for
 * that movie's videoId, passed as a string.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.util.IntentManager;

import java.util.List;

public class VideoDetailRecommendListAdapter extends RecyclerView.Adapter<VideoDetailRecommendListAdapter.ViewHolder> {

    private Context context;
    private List<HomeMovie> movies;

    public VideoDetailRecommendListAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_recommend_list_old, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Declared final so the click listener below can capture it. A null entry returns before
        // any view is updated.
        final HomeMovie movie = movies.get(position);
        if (movie == null) {
            return;
        }

        // 两种主题目前使用相同的占位图
        if (App.theme == 0){
            // Only theme values 0 and 1 load a cover; any other value leaves the image view
            // unchanged.
            GlideApp.with(context)
                    .load(movie.getImgUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .into(holder.ivImg);

        }else if (App.theme == 1){
            GlideApp.with(context)
                    .load(movie.getImgUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .into(holder.ivImg);
        }

        holder.tvName.setText(movie.getTitle());

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // videoId is turned into a String for IntentManager, and the adapter's own context
                // is used to start the screen.
                IntentManager.start2VideoDetailActivity(context, String.valueOf(movie.getVideoId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Every movie is shown, with no cap; a null list gives 0 rows.
        return movies == null ? 0 : movies.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

}
