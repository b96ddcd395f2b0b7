/*
 * Shows recommended HomeMovie items as cover-and-title cells using the home movie item layout.
 * Binding loads the cover with a placeholder and sets the title. Tapping either the cover or the
 * title opens the detail screen for that movie's videoId, started from the application context.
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

public class VideoDetailRecommendMoreMovieAdapter extends RecyclerView.Adapter<VideoDetailRecommendMoreMovieAdapter.ViewHolder> {

    private List<HomeMovie> movies;
    private Context context;
    private OnContentClickListener contentClickListener;

    public VideoDetailRecommendMoreMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_movie, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list or a null entry at this position returns before any view is touched.
        if (movies == null || movies.get(position) == null) {
            return;
        }

        // 两种主题目前使用相同的占位图
        if (App.theme == 0){
            // Themes 0 and 1 both load the cover; other theme values load nothing into the image
            // view.
            GlideApp.with(context)
                    .load(movies.get(position).getImgUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .into(holder.ivImage);


        }else if (App.theme==1){
            GlideApp.with(context)
                    .load(movies.get(position).getImgUrl())
                    .placeholder(R.drawable.index_heng_moren)
                    .into(holder.ivImage);
        }

        holder.tvName.setText(movies.get(position).getTitle());

        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time using the position captured at bind, so the
                // videoId comes from whatever entry holds that index when the tap happens. The
                // application context is used here, while the image load uses the adapter's
                // context.
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2VideoDetailActivity(App.getContext(), String.valueOf(movies.get(position).getVideoId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no cap on rows here; a null list gives 0.
        return movies == null ? 0 : movies.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        ImageView ivImage;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);

            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(HomeMovie movie);
    }


}
