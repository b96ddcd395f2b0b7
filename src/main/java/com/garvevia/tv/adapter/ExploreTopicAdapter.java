/*
 * Adapts a list of ExploreTopic to RecyclerView rows. onCreateViewHolder inflates
 * item_explore_topic_item and caches the image and title views in ViewHolder; onBindViewHolder
 * fills them for the topic at a position and sets its tap handler; getItemCount sizes the row from
 * the same list. The list is kept by reference, so changes the caller makes to it are what the
 * next bind reads.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.ExploreTopic;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.RoundImageView;

import java.util.List;

/**
 * Horizontal row of explore topics: a rounded cover and a title per topic; a tap opens the
 * topic's explore detail screen.
 */
public class ExploreTopicAdapter extends RecyclerView.Adapter<ExploreTopicAdapter.ViewHolder> {

    /**
     * Used for Glide loading and the corner radius; the tap handler uses App.getContext instead.
     */
    private Context context;
    private List<ExploreTopic> topics;

    public ExploreTopicAdapter(Context context, List<ExploreTopic> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_explore_topic_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ExploreTopic topic = topics.get(position);
        // A null entry binds nothing, so a recycled holder keeps the image, title and click
        // handler it had from its previous topic.
        if (topic == null) {
            return;
        }
        // Set on every bind because holders are reused across positions; the radius is 5 dp
        // converted to pixels for this context.
        holder.ivImage.setRadius(DisplayUtil.dip2px(context, 5));
        GlideApp.with(context)
                .load(topic.getImgUrl())
                .placeholder(R.drawable.index_heng_moren)
                .centerCrop()
                .into(holder.ivImage);
        holder.tvName.setText(topic.getTitle());
        // topic is final so the listener captures the topic of this bind; a later rebind of the
        // holder replaces the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic id is passed as a string, e.g. id 42 becomes "42".
                IntentManager.start2ExplorerDetailActivity(App.getContext(), topic.getTitle(),
                        String.valueOf(topic.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return topics == null ? 0 : topics.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        RoundImageView ivImage;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
