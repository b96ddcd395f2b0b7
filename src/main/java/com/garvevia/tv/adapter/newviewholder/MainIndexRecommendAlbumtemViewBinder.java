/*
 * Binds a recommended album row on the main index: a title, a "more" view opening the album detail
 * screen, a "change" view, and a nested RecyclerView of the album's movies. The album's type picks
 * the layout: a two-column grid backed by MainIndexRecommendMovieAdapter, or a horizontal list
 * backed by HomeMovieHorizontalAdapter. The two adapter fields are shared by every row this binder
 * binds and hold only the most recently created adapters. Per-row actions therefore read the
 * adapter back from the holder's RecyclerView. Colours are fixed to a white background, a black
 * title and grey "more" text, whatever App.theme is.
 */
package com.garvevia.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.HomeMovieHorizontalAdapter;
import com.garvevia.tv.adapter.MainIndexRecommendMovieAdapter;
import com.garvevia.tv.adapter.viewholder.BaseViewHolder;
import com.garvevia.tv.bean.HomeMovie;
import com.garvevia.tv.bean.NewHomeMovieAlbum;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.SpacesItemRightDecoration;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

import java.util.ArrayList;

public class MainIndexRecommendAlbumtemViewBinder
        extends ItemViewBinder<NewHomeMovieAlbum, MainIndexRecommendAlbumtemViewBinder.MainIndexMovieItemViewHolder> {

    /**
     * Overwritten on every type-0 bind, so it belongs to the last grid row bound, not to any
     * particular holder.
     */
    private   MainIndexRecommendMovieAdapter movieAdapter;
    /**
     * Overwritten on every non-zero-type bind, in the same way as movieAdapter.
     */
    private HomeMovieHorizontalAdapter homeMovieHorizontalAdapter;

    @NonNull
    @Override
    protected MainIndexMovieItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_main_index_recommend_album, parent, false);
        return new MainIndexMovieItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull MainIndexMovieItemViewHolder holder, @NonNull NewHomeMovieAlbum item) {
        holder.tvTitle.setText(item.getAlbumTitle());
        // The cast requires getVideoList to return an ArrayList, or it throws ClassCastException
        // before the empty check.
        ArrayList<HomeMovie> movies = (ArrayList<HomeMovie>) item.getVideoList();
        holder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2ExplorerDetailActivity(App.getContext(), item.getAlbumTitle(), "" + item.getAlbumId());
            }
        });
        // The early return also skips the "change" listener and the colours, so an empty album's
        // row keeps those from the holder's previous bind.
        if(movies == null || movies.size() == 0){
            holder.recyclerView.setAdapter(null);
            return;
        }
        if (movies != null && movies.size() > 0 && movies !=null && movies.size() >0){
            // type 0 shows a two-column grid, any other type a horizontal list
            if(item.getType() == 0){
                // A new two-span grid manager and a new adapter replace whatever this recycled
                // holder showed before.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 2);
                holder.recyclerView.setLayoutManager(gridLayoutManager);
                movieAdapter = new MainIndexRecommendMovieAdapter(holder.getContext(), movies);
                holder .recyclerView.setAdapter(movieAdapter);
            }else {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.recyclerView.setLayoutManager(linearLayoutManager);
                homeMovieHorizontalAdapter = new HomeMovieHorizontalAdapter(holder.getContext(), movies);
                // The 5dp right-spacing decoration is added only when the holder has no decoration
                // yet, so rebinding never stacks spacing.
                if(holder.recyclerView.getItemDecorationCount() == 0){
                    holder.recyclerView.addItemDecoration(new SpacesItemRightDecoration(DisplayUtil.dip2px(holder.getContext(),5) )); }
                holder.recyclerView.setAdapter(homeMovieHorizontalAdapter);
            }
        }
        // The "change" click refreshes this row's grid adapter; nothing happens if this row
        // does not show a type-0 grid.
        holder.tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the adapter at click time, rather than the shared movieAdapter field,
                // ties the click to this row's own grid even after other rows have been bound.
                RecyclerView.Adapter<?> rowAdapter = holder.recyclerView.getAdapter();
                if (rowAdapter instanceof MainIndexRecommendMovieAdapter){
                    ((MainIndexRecommendMovieAdapter) rowAdapter).changeData();
                }
            }
        });

        // Colours come from the application context's resources and ignore App.theme, so every row
        // looks the same in both themes.
        holder.layoutRoot.setBackgroundColor(App.getContext().getResources().getColor(R.color.white));
        holder.tvTitle.setTextColor(App.getContext().getResources().getColor(R.color.black));
        holder.tvMore.setTextColor(App.getContext().getResources().getColor(R.color.color_999999));

    }

    /**
     * Caches the row's views at creation; ivImg is found here but not set by this binder.
     */
    public static class MainIndexMovieItemViewHolder extends BaseViewHolder {

        View layoutRoot;
        ImageView ivImg;
        TextView tvTitle;
        TextView tvMore;
        TextView tvChange;
        RecyclerView recyclerView;

        public MainIndexMovieItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recycleView);
            tvChange = itemView.findViewById(R.id.tv_change);
        }
    }
}
