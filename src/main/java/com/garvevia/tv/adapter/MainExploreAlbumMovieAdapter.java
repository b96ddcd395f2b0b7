/*
 * Shows up to six HomeMovie entries as cells from item_main_explore_movie. Each cell has a poster
 * rounded by GlideRoundTransform, a title and an optional update label. getItemCount limits
 * RecyclerView to the first six positions, and onBindViewHolder fills each cell from its entry.
 * Taps on the poster or the title open the detail screen for that entry's video id. A listener can
 * be stored through setItemClickListener, but binding does not route taps through it.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.GlideRoundTransform;

import java.util.List;

public class MainExploreAlbumMovieAdapter extends RecyclerView.Adapter<MainExploreAlbumMovieAdapter.ViewHolder>{
    private Context context;
    /**
     * The caller's list reference is kept, so changes appear only after the caller notifies the
     * adapter.
     */
    private List<HomeMovie> movies;

    private OnContentClickListener contentClickListener;

    public MainExploreAlbumMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_main_explore_movie, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MainExploreAlbumMovieAdapter.ViewHolder holder, final int position) {
        // For a null list or a null entry the cell is left untouched.
        if(movies != null){
            if (movies.get(position) != null) {
                // Rounding is done by Glide as an image transform, passing 5 to
                // GlideRoundTransform, so the view itself stays a plain ImageView.
                GlideApp.with(context)
                        .load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.bg_movie_default_cer)
                        .transforms(new GlideRoundTransform(context, 5))
                        .into(holder.ivImage);
                // Both branches set visibility, so a recycled cell never keeps the update label of
                // an earlier item.
                if(!TextUtils.isEmpty(movies.get(position).getUpdateText())){
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.tvProgress.setText(movies.get(position).getUpdateText());
                }else{
                    holder.tvProgress.setVisibility(View.GONE);
                }
                holder.tvName.setText(movies.get(position).getTitle());
                // Both handlers read the entry at the position captured when the cell was bound
                // and start the detail screen with App.getContext().
                holder.ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentManager.start2VideoDetailActivity(App.getContext(),String.valueOf(movies.get(position).getVideoId()));
                    }
                });
                holder.tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentManager.start2VideoDetailActivity(App.getContext(),String.valueOf(movies.get(position).getVideoId()));
                    }
                });
            }
        }




    }

    @Override
    public int getItemCount() {
        // Caps the count at six: 7 entries give 6, 3 give 3, and a null list gives 0.
        return movies == null ? 0 : (movies.size()>6?6:movies.size());
    }

    public void setItemClickListener(OnContentClickListener contentClickListener){
        this.contentClickListener = contentClickListener;
    }

    /**
     * Holds the cell's views, found once when the layout is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        View layoutRoot;
        ImageView ivImage;
        TextView tvName;
        TextView tvProgress;
        public ViewHolder(View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);

            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvProgress = itemView.findViewById(R.id.tv_progress);
        }
    }


    public interface OnContentClickListener{
        void onContentClick(HomeMovie movie);
    }

}
