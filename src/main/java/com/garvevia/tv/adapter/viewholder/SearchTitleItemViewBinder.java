/*
 * Binds section title rows on the search page. Each row shows the item's name and a delete icon.
 * The icon is visible only for type 0. Taps on it go to an OnDelClickListener, if one was
 * registered through setItemClickListener before the row was bound.
 */
package com.garvevia.tv.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.SearchHistoryHotBean;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

/**
 * 搜索页的标题
 */
public class SearchTitleItemViewBinder extends ItemViewBinder<SearchHistoryHotBean,
        SearchTitleItemViewBinder.SearchTitleViewHolder> {

    /**
     * Null until setItemClickListener is called; the icon then gets no handler at bind time.
     */
    private OnDelClickListener delClickListener;

    @NonNull
    @Override
    protected SearchTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_search_title, parent, false);
        return new SearchTitleViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchTitleViewHolder holder, @NonNull SearchHistoryHotBean item) {

        // Every row's text and icon state are set inside this check.
        if (item != null) {
            holder.tvTitle.setText(item.name);

            // Type 0 shows the delete icon; any other value, such as 1, hides it.
            if (item.type == 0)
                holder.ivDel.setVisibility(View.VISIBLE);
            else
                holder.ivDel.setVisibility(View.GONE);

            // The listener is read at bind time, so one set later reaches a row only when that row
            // is bound again.
            if (delClickListener != null) {
                holder.ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback gets no argument, so it is not told which title row was
                        // tapped.
                        delClickListener.onDelClick();
                    }
                });
            }

        }

    }

    /**
     * 设置删除按钮的点击事件
     */
    public void setItemClickListener(OnDelClickListener delClickListener) {
        // Replaces any listener stored earlier.
        this.delClickListener = delClickListener;
    }

    public interface OnDelClickListener {
        void onDelClick();
    }

    /**
     * Caches the root, title and delete icon once per holder.
     */
    public static class SearchTitleViewHolder extends BaseViewHolder {

        View layoutRoot;
        TextView tvTitle;
        ImageView ivDel;

        public SearchTitleViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivDel = itemView.findViewById(R.id.iv_del);
        }

    }

}
