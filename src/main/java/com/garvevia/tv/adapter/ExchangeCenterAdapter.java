/*
 * Binds exchange services into item_exchange_center rows, each showing a name, a description, a
 * coin price and an action button. Each item's price is compared with the coin count given to the
 * constructor. Affordable items get the exchange label and the active background, and pass clicks
 * to the registered OnItemClickListener. Other items get the insufficient-balance label and ignore
 * clicks. The list and the count are fixed at construction, since nothing here replaces them.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.ExchangeCenterBean;

import java.util.List;

public class ExchangeCenterAdapter extends RecyclerView.Adapter<ExchangeCenterAdapter.ViewHolder> {

    private Context context;
    private List<ExchangeCenterBean> beans;
    /**
     * Balance used to judge every row; an item that costs exactly this much counts as affordable.
     */
    private int coinCount;
    private OnItemClickListener onItemClickListener;

    public ExchangeCenterAdapter(Context context, List<ExchangeCenterBean> beans, int coinCount) {
        this.context = context;
        this.beans = beans;
        this.coinCount = coinCount;
    }

    @Override
    public ExchangeCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_center, parent, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The item is read before beans is checked. This works because getItemCount returns 0 for
        // a null list, so no row is bound in that case.
        final ExchangeCenterBean missionBean = beans.get(position);
        if (beans == null) {
            return;
        }
        // Every row shows the same icon, whatever the item.
        holder.ivMission.setImageResource(R.drawable.icon_mission_one);
        holder.tvTitle.setText(missionBean.getServiceName());
        holder.tvDesc.setText(missionBean.getDesc());
        holder.tvCount.setText(missionBean.getCoin() + "曲奇币");
        // Example: a price of 100 against a balance of 100 shows the exchange state, and a price
        // of 120 against 100 shows the insufficient state.
        if (missionBean.getCoin()<=coinCount){//余额足够
            holder.btnDo.setText("去兑换");
            holder.btnDo.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_quqi1_quqi1_gomoney));
        }else {
            holder.btnDo.setText("余额不足");
            holder.btnDo.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_quqi1_coin_gomoney_no));
        }
        holder.btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same comparison runs again at click time, so an unaffordable row never
                // reaches the listener. Nothing happens if no listener is set.
                if (missionBean.getCoin()<=coinCount){//余额足够
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(missionBean);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivMission;
        TextView tvTitle;
        TextView tvDesc;
        TextView tvCount;
        Button btnDo;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivMission = itemView.findViewById(R.id.iv_mission);
            tvTitle = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvCount = itemView.findViewById(R.id.tv_coin_count);
            btnDo = itemView.findViewById(R.id.btn_do);
        }
    }

    /**
     * Can be called after binding, because each click reads the field at the moment it happens.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


    public interface OnItemClickListener {
        public void onItemClick(ExchangeCenterBean bean);
    }

}
