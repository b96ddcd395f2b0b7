/*
 * Shows past search keywords as a RecyclerView list, one text row per HistoryResult. A tap on a
 * row posts a SelectKeyWordEvent carrying that keyword on the default EventBus, so any subscriber
 * can act on it without holding a reference to this adapter. onCreateViewHolder inflates the row,
 * onBindViewHolder fills it from the histories list, and getItemCount reports that list's size.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.SearchHistoryHotBean;
import com.garvevia.tv.event.SelectKeyWordEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SearchMovieHistoryAdapter extends RecyclerView.Adapter<SearchMovieHistoryAdapter.ViewHolder> {

    private Context context;

    private OnContentClickListener contentClickListener;

    /**
     * Held by reference exactly as passed to the constructor, so edits the caller makes to this
     * list show up once the RecyclerView is notified.
     */
    private List<SearchHistoryHotBean.HistoryResult> histories;

    public SearchMovieHistoryAdapter(Context context, List<SearchHistoryHotBean.HistoryResult> histories) {
        this.context = context;
        this.histories = histories;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A null list never reaches here because getItemCount then returns 0. A null element
        // returns early, so a recycled row keeps the text and click handler from its previous
        // binding.
        if (histories == null || histories.get(position) == null) {
            return;
        }
        holder.tvTitle.setText(histories.get(position).name);

        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword is read from the list when the tap happens, using the position
                // captured at bind time.
                EventBus.getDefault().post(new SelectKeyWordEvent(histories.get(position).name));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created or bound.
        return histories == null ? 0 : histories.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        TextView tvTitle;

        public ViewHolder(View v) {
            super(v);
            layoutRoot = v.findViewById(R.id.layout_root);
            tvTitle = v.findViewById(R.id.tv_title);
        }
    }

    /**
     * 注册点击事件监听
     */
    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(SearchHistoryHotBean.HistoryResult data);
    }
}
