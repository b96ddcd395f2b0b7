/*
 * Binds an ExploreTopicResult as a horizontally scrolling row of topics in the explore list.
 * onCreateViewHolder inflates item_explore_topic, and the holder finds its views once.
 * onBindViewHolder gives the holder's RecyclerView a new horizontal layout manager and a new
 * ExploreTopicAdapter over the topics on every bind.
 */
package com.garvevia.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.ExploreTopicAdapter;
import com.garvevia.tv.adapter.viewholder.BaseViewHolder;
import com.garvevia.tv.bean.ExploreTopic;
import com.garvevia.tv.bean.ExploreTopicResult;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

import java.util.ArrayList;

public class ExploreTopicItemViewBinder
        extends ItemViewBinder<ExploreTopicResult, ExploreTopicItemViewBinder.ExploreTopicItemViewHolder> {

    @NonNull
    @Override
    protected ExploreTopicItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_topic, parent, false);
        return new ExploreTopicItemViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ExploreTopicItemViewHolder holder, @NonNull ExploreTopicResult item) {
        // The cast requires getTopics to return an ArrayList; another List type throws
        // ClassCastException before the empty check.
        ArrayList<ExploreTopic> topics = (ArrayList<ExploreTopic>) item.getTopics();

        // With no topics the holder's list is cleared.
        if(topics == null || topics.size() <= 0){
            holder.recyclerView.setAdapter(null);
            return;
        }
        // A LinearLayoutManager set to HORIZONTAL lays the topics out in one scrolling row; a new
        // one replaces the previous manager on every bind.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(holder.getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        // getTopics is called again here, giving the same list that was checked above.
        holder.recyclerView.setAdapter(new ExploreTopicAdapter(holder.getContext(), item.getTopics()));
    }

    /**
     * Caches the row's views at creation; tvTitle, tvMore and layoutRoot are found here but not
     * set by this binder.
     */
    public static class ExploreTopicItemViewHolder extends BaseViewHolder {

        View layoutRoot;
        TextView tvTitle;
        TextView tvMore;
        RecyclerView recyclerView;

        public ExploreTopicItemViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutRoot = itemView.findViewById(R.id.layout_root);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMore = itemView.findViewById(R.id.tv_more);
            recyclerView = itemView.findViewById(R.id.recycleView);
        }
    }
}
