/*
 * Shows at most six HomeMovie entries as poster-and-title cells inflated from item_home_movie.
 * ViewHolder looks up the cell's views once. onBindViewHolder fills them from the entry at the
 * given position, and getItemCount limits how many positions RecyclerView asks for. Tapping the
 * poster or the title opens the video detail screen for that entry's video id through
 * IntentManager.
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

import java.util.List;

public class HomeMovieAdapter extends RecyclerView.Adapter<HomeMovieAdapter.ViewHolder>{
    private Context context;
    /**
     * The adapter keeps the caller's list reference, so changes to it appear only after the caller
     * notifies the adapter.
     */
    private List<HomeMovie> movies;
    private OnContentClickListener contentClickListener;

    public HomeMovieAdapter(Context context, List<HomeMovie> movies) {
        this.context = context;
        this.movies = movies;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_movie, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(HomeMovieAdapter.ViewHolder holder, final int position) {
        // For a null list or a null entry the cell is left untouched.
        if(movies != null){
            if (movies.get(position) != null) {
                GlideApp.with(context)
                        .load(movies.get(position).getImgUrl())
                        .placeholder(R.drawable.bg_movie_default_cer)
                        .into(holder.ivImage);
                // The progress label is hidden when the update text is null or empty. Both
                // branches set visibility because a recycled cell keeps the visibility left by its
                // previous item.
                if(!TextUtils.isEmpty(movies.get(position).getUpdateText())){
                    holder.tvProgress.setVisibility(View.VISIBLE);
                    holder.tvProgress.setText(movies.get(position).getUpdateText());
                }else{
                    holder.tvProgress.setVisibility(View.GONE);
                }
                holder.tvName.setText(movies.get(position).getTitle());
                // Both handlers read the entry at the position captured when this cell was bound,
                // so they depend on a rebind whenever the list changes. The numeric video id is
                // turned into a string for the detail screen.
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
        // Caps the count at six: a list of 10 gives 6, a list of 4 gives 4, and a null list gives
        // 0. RecyclerView therefore never binds past the sixth entry.
        return movies == null ? 0 : (movies.size()>6?6:movies.size());
    }

    public void setItemClickListener(OnContentClickListener contentClickListener){
        this.contentClickListener = contentClickListener;
    }

    /**
     * Holds the views found once in the inflated cell, so binding does not search the layout
     * again.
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
