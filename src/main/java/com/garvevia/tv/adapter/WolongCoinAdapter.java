/*
 * Lists coin records, one row each, showing the description, the creation time formatted by
 * DateUtil, and the coin amount followed by a currency label. setItems only swaps the backing
 * list. Callers must then call one of the adapter's notify methods before the RecyclerView shows
 * the new data.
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
import com.garvevia.tv.bean.CoinList;
import com.garvevia.tv.util.DateUtil;

import java.util.Date;
import java.util.List;

public class WolongCoinAdapter extends RecyclerView.Adapter<WolongCoinAdapter.ViewHolder> {

    private Context context;
    private List<CoinList> beans;

    public WolongCoinAdapter(Context context, List<CoinList> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setItems(List<CoinList> beans) {
        this.beans = beans;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wolong_coin_detail, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull WolongCoinAdapter.ViewHolder holder, int position) {
        CoinList menu = beans.get(position);
        if (beans == null) {
            return;
        }

        holder.tvTitle.setText(menu.getDescription());
        // getCreatetime is passed to the Date(long) constructor, which reads it as milliseconds
        // since the epoch.
        holder.tvTime.setText(DateUtil.getFormatTime(new Date(menu.getCreatetime())));

        // The amount is printed as-is with the label appended. A negative coin value therefore
        // shows with its minus sign.
        holder.tvCount.setText(String.valueOf(menu.getCoin()) + "曲奇币");

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return beans == null ? 0 : beans.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        View itemview;
        TextView tvTitle;
        TextView tvTime;
        TextView tvCount;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            tvTitle = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvCount = (TextView) itemView.findViewById(R.id.tv_coin_count);
        }
    }
}
