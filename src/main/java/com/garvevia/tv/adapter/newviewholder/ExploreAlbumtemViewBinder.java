/*
 * Binds an album row in the explore list: a title, a "more" label showing the video count, and a
 * three-column grid of the album's videos. Tapping the label opens the album detail screen with
 * the album's title and id. onCreateViewHolder inflates item_explore_album, and the holder looks
 * its views up once. onBindViewHolder then refills those views from a NewHomeMovieAlbum each time
 * the holder is reused for another album.
 */
package com.garvevia.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.MainExploreAlbumMovieAdapter;
import com.garvevia.tv.adapter.viewholder.BaseViewHolder;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.bean.NewHomeMovieAlbum;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.RecyclerHomeItemDecoration;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

import java.util.ArrayList;

public class ExploreAlbumtemViewBinder
        extends ItemViewBinder<NewHomeMovieAlbum, ExploreAlbumtemViewBinder.ExploreMovieItemViewHolder> {

    @NonNull
    @Override
    protected ExploreMovieItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_album, parent, false);
        return new ExploreAlbumtemViewBinder.ExploreMovieItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ExploreMovieItemViewHolder holder, @NonNull NewHomeMovieAlbum item) {
        holder.tvTitle.setText(item.getAlbumTitle());
        // The cast requires getVideoList to return an ArrayList; any other List implementation
        // throws ClassCastException here, before the empty check runs.
        ArrayList<HomeMovie> movies = (ArrayList<HomeMovie>) item.getVideoList();
        holder.tvMore.setVisibility(View.VISIBLE);
        // The label is built by concatenation, so a video count of 12 gives "共12部"; the count is
        // shown even when the grid below is empty.
        holder.tvMore.setText("共" + item.getVideoCount() + "部");
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is turned into a String by concatenating it with "", so an id of 7 is
                // passed as "7". The listener captures this bind's item, and rebinding replaces
                // it, so a reused row opens the current album.
                IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), "" + item.getAlbumId());
            }
        });
        // The "more" link and title are set before this check, so an album with no videos still
        // shows its header, with the recycled holder's grid emptied.
        if(movies == null || movies.size() <= 0){
            holder.recyclerView.setAdapter(null);
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 3);
        // A recycled holder keeps its decorations between binds, so the spacing decoration is
        // added only on the first bind. Adding one on every bind would stack the gaps. Its
        // arguments are 2dp and 1dp converted to pixels, plus a span count of 3 to match the grid.
        if(holder.recyclerView.getItemDecorationCount() == 0){
            holder.recyclerView.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(holder.getContext(),2),DisplayUtil.dip2px(holder.getContext(),1),3
            )); }
        // A new three-span layout manager and a new adapter are created on every bind, so the grid
        // always reflects the album currently bound.
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(new MainExploreAlbumMovieAdapter(holder.getContext(), item.getVideoList()));
    }

    /**
     * Caches the row's child views at creation so binding does no view lookups; ivImg and
     * layoutRoot are looked up here but not set by this binder.
     */
    public static class ExploreMovieItemViewHolder extends BaseViewHolder {

        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvMore;
        RecyclerView recyclerView;

        public ExploreMovieItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recycleView);
        }
    }
}
