/*
 * Binds the search page's hot-search row. It uses the same item_recycle layout as the history row.
 * When the item has hot results, it fills a two-column grid through SearchMovieHotAdapter and
 * turns the title area white. It records the holder position on each bind.
 */
package com.garvevia.tv.adapter.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.SearchMovieHotAdapter;
import com.garvevia.tv.bean.SearchHistoryHotBean;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

import java.util.List;

public class SearchMovieHotViewBinder extends ItemViewBinder<SearchHistoryHotBean,
        SearchMovieHotViewBinder.SearchMovieHotViewHolder> {

    /**
     * Shared by every holder of this binder; starts at -1, and each bind overwrites it with the
     * last bound holder's position.
     */
    private int position = -1;

    @NonNull
    @Override
    protected SearchMovieHotViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recycle, parent, false);
        return new SearchMovieHotViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchMovieHotViewHolder holder, @NonNull SearchHistoryHotBean item) {
        this.position = getPosition(holder);
        List<SearchHistoryHotBean.HotResult> hots = item.hots;
        // The whole hot list fills the row; a missing or empty list leaves it unbound.
        if (hots != null && !hots.isEmpty()) {
            // Unlike the history row, no spacing decoration is added to this grid.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 2);
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            holder.recyclerView.setAdapter(new SearchMovieHotAdapter(holder.getContext(), hots));
            // Runs only when the list has items, so an empty list leaves the title area's
            // background as it was.
            holder.relativeLayout.setBackgroundColor(Color.WHITE);
        }
    }

    public static class SearchMovieHotViewHolder extends BaseViewHolder {

        RecyclerView recyclerView;
        RelativeLayout relativeLayout;

        public SearchMovieHotViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            recyclerView = itemView.findViewById(R.id.recycleView);
            // Looks up layout_history_title within item_recycle, the same layout the history row
            // inflates.
            relativeLayout = itemView.findViewById(R.id.layout_history_title);
        }
    }

}
