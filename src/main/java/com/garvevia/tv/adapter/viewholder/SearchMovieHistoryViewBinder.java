/*
 * Binds the search page's watch-history row. On each bind it records and logs the holder's
 * position, then fills the row's inner grid. The grid has two columns and uses
 * SearchMovieHistoryAdapter over the item's histories. Spacing decoration is added only the first
 * time a holder is bound.
 */
package com.garvevia.tv.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.SearchMovieHistoryAdapter;
import com.garvevia.tv.bean.SearchHistoryHotBean;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.widget.RecyclerItemDecoration;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

import java.util.List;

/**
 * 搜索的观看历史预览
 */
public class SearchMovieHistoryViewBinder extends ItemViewBinder<SearchHistoryHotBean,
        SearchMovieHistoryViewBinder.SearchMovieHistoryViewHolder> {

    /**
     * Starts at -1 and is shared by every holder of this binder. Each bind overwrites it, so it
     * reflects the most recent bind only.
     */
    private int position = -1;

    @NonNull
    @Override
    protected SearchMovieHistoryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_recycle, parent, false);
        return new SearchMovieHistoryViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchMovieHistoryViewHolder holder, @NonNull SearchHistoryHotBean item) {
        // Stores the value getPosition returns for the holder being bound.
        this.position = getPosition(holder);
        List<SearchHistoryHotBean.HistoryResult> histories = item.histories;
        MyLog.d("TEST---position:" + position);
        // The whole history list feeds the inner grid, so only its presence is checked; the row
        // position is not used as an index.
        if (histories != null && !histories.isEmpty()) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(holder.getContext(), 2);
            // 复用时不重复添加分割线
            if (holder.recyclerView.getItemDecorationCount() == 0) {
                // 5dp of spacing converted to pixels; the 2 must match the grid's span count of 2.
                holder.recyclerView.addItemDecoration(new RecyclerItemDecoration(DisplayUtil.dip2px(holder.getContext(), 5), 2));
            }
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            // A null or empty list skips this block, so a recycled holder keeps its previous
            // layout manager and adapter.
            holder.recyclerView.setAdapter(new SearchMovieHistoryAdapter(holder.getContext(), item.histories));
        }
    }

    /**
     * Holds only the inner grid, found once by id.
     */
    public static class SearchMovieHistoryViewHolder extends BaseViewHolder {

        RecyclerView recyclerView;

        public SearchMovieHistoryViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            recyclerView = itemView.findViewById(R.id.recycleView);
        }
    }


}
