/*
 * Builds the header row at the top of the home recommendation list. The row has a search bar, its
 * text field and a history icon. onCreateViewHolder inflates the layout, and the holder looks up
 * these three views once. onBindViewHolder then attaches click handlers: both search views open
 * the search screen, and the icon opens the viewing-history list. Each handler navigates through
 * IntentManager using the holder's context.
 */
package com.garvevia.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.viewholder.BaseViewHolder;
import com.garvevia.tv.bean.MainIndexRecommendHeader;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

/**
 * 首页推荐header项目
 */
public class MainIndexRecommendHeaderItemViewBinder extends ItemViewBinder<MainIndexRecommendHeader, MainIndexRecommendHeaderItemViewBinder.MainRecommendHeaderViewHolder> {

    private OnHistoryClickListener historyClickListener;

    @NonNull
    @Override
    protected MainRecommendHeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
        // attachToRoot is false: the parent only supplies layout params, and the RecyclerView
        // attaches the view itself.
        View root = inflater.inflate(R.layout.item_explore_header, parent, false);
        return new MainRecommendHeaderViewHolder(root);
    }

    /**
     * The header item's data is not read; binding only installs handlers, and each bind replaces
     * those on a recycled holder.
     */
    @Override
    protected void onBindViewHolder(@NonNull MainRecommendHeaderViewHolder holder,
                                    @NonNull MainIndexRecommendHeader item) {
        //点击搜索
        holder.layoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // holder.getContext() is the context captured from itemView when the holder was
                // constructed.
                IntentManager.start2SearchActivity(holder.getContext());
            }
        });
        //点击搜索
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2SearchActivity(holder.getContext());
            }
        });
        //点击历史记录
        holder.ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2ViewHistoryListActivity(holder.getContext());
            }
        });

    }


    /**
     * The three views are looked up once here, so each bind only sets listeners on cached
     * references.
     */
    public static class MainRecommendHeaderViewHolder extends BaseViewHolder {
        LinearLayout layoutSearch;
        ImageView ivHistory;
        TextView tvContent;

        public MainRecommendHeaderViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutSearch = itemView.findViewById(R.id.layout_search);
            ivHistory = itemView.findViewById(R.id.iv_history);
            // The view under et_content is held as a TextView, so it must be a TextView or one of
            // its subclasses.
            tvContent = itemView.findViewById(R.id.et_content);
        }
    }

    /**
     * Each call replaces the listener stored earlier.
     */
    public void setItemClickListener(OnHistoryClickListener historyClickListener) {
        this.historyClickListener = historyClickListener;
    }

    public interface OnHistoryClickListener {
        void onHistoryClick();
    }

}
