/*
 * Shows VIP exchange items through BaseQuickAdapter using item_exchange rows. Each row shows the
 * item's name, its value followed by a coin label, an image that Glide loads from the item's image
 * URL, and a button. Button clicks pass the row's item to onMyItemClickListener. The listener is
 * read at click time, so it can be set or replaced after rows are bound.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.ExchangeListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExchangeCenterListAdapter extends BaseQuickAdapter<ExchangeListBean.VipListBean, ExchangeCenterListAdapter.ViewHolder> {

    public OnMyItemClickListener getOnMyItemClickListener() {
        return onMyItemClickListener;
    }

    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public OnMyItemClickListener onMyItemClickListener;

    public ExchangeCenterListAdapter(@Nullable List<ExchangeListBean.VipListBean> data) {
        // The base adapter inflates item_exchange for each row and keeps data as its list.
        super(R.layout.item_exchange, data);
    }

    @Override
    protected void convert(@NotNull ViewHolder viewHolder, final ExchangeListBean.VipListBean exchangeListBean) {
        viewHolder.tvExchangeName.setText(exchangeListBean.getName());
        viewHolder.tvExchangeCoin.setText(exchangeListBean.getValue() + "金币");
        // A new listener is attached on every bind, so a recycled row always reports the item it
        // currently shows.
        viewHolder.btnItemExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.myItemClick(exchangeListBean);
                }
            }
        });

        // The load targets this row's ImageView, so a recycled row is pointed at the new item's
        // URL; getContext is the base adapter's context.
        Glide.with(getContext())
                .load(exchangeListBean.getImg_url())
                .into(viewHolder.ivExchangePicture);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_exchange_picture)
        ImageView ivExchangePicture;
        @BindView(R.id.tv_exchange_name)
        TextView tvExchangeName;
        @BindView(R.id.tv_exchange_coin)
        TextView tvExchangeCoin;
        @BindView(R.id.btn_item_exchange)
        Button btnItemExchange;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from this row's view.
            ButterKnife.bind(this, view);
        }
    }

    public interface OnMyItemClickListener {
        void myItemClick(ExchangeListBean.VipListBean vipListBean);
    }
}
