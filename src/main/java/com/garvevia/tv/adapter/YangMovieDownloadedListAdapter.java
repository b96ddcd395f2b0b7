/*
 * Groups downloaded episodes by movie. Each outer row is the movie whose id sits at that position
 * in movieIds, and its episode list is looked up in moviesMap. A row shows the first episode's
 * title and cover, the episode count, and a nested vertical list of episodes, driven by a new
 * MovieDownloadedListAdapter built on each bind. Tapping the row header shows or hides the nested
 * list. The edit flag set by isShow reaches the nested adapters only when the outer rows rebind.
 * movieIds and moviesMap must agree: each id should map to a non-empty list.
 */
package com.garvevia.tv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.widget.RoundImageView;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class YangMovieDownloadedListAdapter extends RecyclerView.Adapter<YangMovieDownloadedListAdapter.ViewHolder> {

    private Context context;
    /**
     * Keyed by movie id; each value holds that movie's downloaded episodes.
     */
    private LinkedHashMap<Long, List<DownloadMoviePlay>> moviesMap;
    private List<Long> movieIds;
    private boolean isShow;

    public YangMovieDownloadedListAdapter(Context context, List<Long> movieIds,
                                          LinkedHashMap<Long, List<DownloadMoviePlay>> downloadPlayMap) {
        this.context = context;
        this.moviesMap = downloadPlayMap;
        this.movieIds = movieIds;
    }

    public void isShow(boolean show) {
        isShow = show;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_moviedownloaded,
                parent, false);
        return new ViewHolder(view);

    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull YangMovieDownloadedListAdapter.ViewHolder holder, int position) {
        // If an id has no list in the map, the rest of this row's binding is skipped.
        List<DownloadMoviePlay> movies = moviesMap.get(movieIds.get(position));
        if (movies == null) {
            return;
        }

        // 更新数据
        holder.rvNewMovie.removeAllViews();
        // Sorts the map's own list in place using DownloadMoviePlay's natural ordering, so the
        // order persists in moviesMap after this bind.
        Collections.sort(movies);
        // A new nested adapter on every bind means no episode adapter outlives the outer row
        // binding it.
        MovieDownloadedListAdapter adapter = new MovieDownloadedListAdapter(context, movies);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        holder.rvNewMovie.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) holder.rvNewMovie.getItemAnimator()).setSupportsChangeAnimations(false);		//关闭条目变化动画
        holder.rvNewMovie.setAdapter(adapter);
        // Passes down the current edit flag. Because isShow here triggers a full outer rebind,
        // each nested adapter is rebuilt and receives the new flag.
        adapter.isShow(isShow);

        // Needs at least one episode. The first episode after sorting supplies both the title and
        // the cover.
        holder.tvName.setText(movies.get(0).getTitle());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown also requires the ancestors to be visible. A hidden list is made
                // visible, and a shown one is collapsed with GONE.
                if (holder.rvNewMovie.isShown()) {
                    holder.rvNewMovie.setVisibility(View.GONE);
                } else {
                    holder.rvNewMovie.setVisibility(View.VISIBLE);
                }
            }
        });
        // The count is the list size: a movie with 12 downloaded episodes reads 12 episodes.
        holder.tvProgress.setText("共" + movies.size() + "集");
        GlideApp.with(context).load(movies.get(0).getImgUrl())
                .placeholder(R.drawable.index_heng_moren).into(holder.ivImg);

        // Only theme 1 applies a white background and black text. Other themes keep the layout's
        // colours.
        if (App.theme != 0 && App.theme == 1) {
            holder.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));

            holder.tvTotal.setTextColor(Color.parseColor("#000000"));
            holder.tvName.setTextColor(Color.parseColor("#000000"));
            holder.tvProgress.setTextColor(Color.parseColor("#000000"));
        }
    }


    /**
     * Replaces both structures without notifying the adapter, so callers must refresh it
     * afterward. Both arguments should be consistent with each other.
     */
    public void setItems(List<Long> movieIds, LinkedHashMap<Long, List<DownloadMoviePlay>> downloadPlayMap) {
        this.moviesMap = downloadPlayMap;
        this.movieIds = movieIds;
    }

    @Override
    public int getItemCount() {
        // The row count follows movieIds only. Map entries whose ids are not in the list never
        // appear.
        return movieIds == null ? 0 : movieIds.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        View itemview;
        RoundImageView ivImg;
        TextView tvName;
        CheckBox cbSelect;
        TextView tvProgress;
        TextView tvTotal;
        RecyclerView rvNewMovie;
        LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = (RoundImageView) itemView.findViewById(R.id.iv_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            tvTotal = (TextView) itemView.findViewById(R.id.tv_total);
            rvNewMovie = (RecyclerView) itemView.findViewById(R.id.rv_newmoviewdoloaded);
            linearLayout = itemView.findViewById(R.id.ll_new_moviewdownloaded);


        }
    }
}
