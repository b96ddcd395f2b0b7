/*
 * Shows a list of text tips in a RecyclerView, one single-text row per string. onCreateViewHolder
 * inflates the row layout, the ViewHolder caches its text view, and onBindViewHolder puts the
 * string at the given position into it. getItemCount reports zero for a null list, so no binds
 * happen in that case.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;

import java.util.List;

public class UpgradeTextAdapter extends RecyclerView.Adapter<UpgradeTextAdapter.ViewHolder> {

    private Context context;
    private List<String> tips;

    public UpgradeTextAdapter(Context context, List<String> tips) {
        this.context = context;
        this.tips = tips;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upgrade_text, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String tip = tips.get(position);
        if (tips == null) {
            return;
        }

        holder.tvName.setText(tip);
    }

    @Override
    public int getItemCount() {
        return tips == null ? 0 : tips.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);

            this.itemview = itemView;
            // The text view is looked up once per holder, so binding a recycled row does not
            // search the layout again.
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }



}
