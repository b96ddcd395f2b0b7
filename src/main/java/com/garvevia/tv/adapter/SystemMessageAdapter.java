/*
 * Shows SystemMessageBean entries in a RecyclerView: ViewHolder caches the three text views,
 * onBindViewHolder copies title, creation time and content from the bean at the position, and
 * getItemCount returns zero while the list is null.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.SystemMessageBean;

import java.util.List;

/**
 * System message rows: title, time and text of each message. The list may be null until the
 * first page arrives; setItems replaces it.
 */
public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {

    private List<SystemMessageBean> beans;
    private Context context;

    public SystemMessageAdapter(Context context, List<SystemMessageBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    /**
     * Only swaps the reference; the RecyclerView keeps its old rows and count until the caller
     * also calls notifyDataSetChanged or a similar notify method.
     */
    public void setItems(List<SystemMessageBean> beans) {
        this.beans = beans;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        View root = LayoutInflater.from(context).inflate(R.layout.item_system_message_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reached only for positions below getItemCount, which is positive only when beans is
        // non-null.
        SystemMessageBean bean = beans.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvTime.setText(bean.getCreateTime());
        holder.tvContent.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }
}
