/*
 * Shows exchange entries in a list, one row per cost item: picture, name, coin price, remaining
 * exchanges for the user and for the day, and an exchange button. BaseQuickAdapter inflates
 * item_phone_charge_exchange and calls convert for each row. The button's text, clickability and
 * background come from the item's stock and per-day counts. Taps pass the row's bean to the
 * optional OnMyItemClickListener.
 */
package com.garvevia.tv.adapter.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.ExchangeListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExchangeCenterPhoneListAdapter extends BaseQuickAdapter<ExchangeListBean.CostListBean, ExchangeCenterPhoneListAdapter.ViewHolder> {

    @Nullable
    public OnMyItemClickListener getOnMyItemClickListener() {
        return onMyItemClickListener;
    }

    public void setOnMyItemClickListener(@Nullable OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    /**
     * Public and nullable; while it is null, button taps do nothing.
     */
    @Nullable
    public OnMyItemClickListener onMyItemClickListener;

    public ExchangeCenterPhoneListAdapter(@Nullable List<ExchangeListBean.CostListBean> data) {
        super(R.layout.item_phone_charge_exchange, data);
    }

    @Override
    protected void convert(@NotNull ViewHolder viewHolder, ExchangeListBean.CostListBean exchangeListBean) {
        viewHolder.tvExchangeName.setText(exchangeListBean.getName());
        // Price text is the value plus a coin suffix, so value 300 shows "300金币".
        viewHolder.tvExchangeCoin.setText(exchangeListBean.getValue() + "金币");
        // The handler is set on every bind and captures this bean, so a recycled row reports the
        // item it now shows.
        viewHolder.btnItemExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyItemClickListener != null) {
                    onMyItemClickListener.myItemClick(exchangeListBean);
                }
            }
        });
        // Remaining is day_limit minus times: a limit of 5 with 2 used shows "可兑换 3/5".
        viewHolder.tvExchangeExchangeTime.setText("可兑换 " + (exchangeListBean.getDay_limit() - exchangeListBean.getTimes()) + "/" + exchangeListBean.getDay_limit());
        // Shows margin over day_margin, e.g. 10 left of 100 shows "今日剩余 10/100".
        viewHolder.tvExchangeLast.setText("今日剩余 " + exchangeListBean.getMargin() + "/" + exchangeListBean.getDay_margin());
        Glide.with(getContext()).load(exchangeListBean.getImg_url()).into(viewHolder.ivExchangePicture);

        // A sold-out check (margin 0) comes before the per-user check, so margin 0 with no
        // exchanges left shows "已售罄". setOnClickListener above makes the button clickable, so
        // disabling must come after it.
        if (exchangeListBean.getMargin()==0){
            viewHolder.btnItemExchange.setClickable(false);
            viewHolder.btnItemExchange.setText("已售罄");
            viewHolder.btnItemExchange.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray_12dp_radius));
        }else if ((exchangeListBean.getDay_limit()-exchangeListBean.getTimes())==0){
            viewHolder.btnItemExchange.setClickable(false);
            viewHolder.btnItemExchange.setText("已兑完");
            viewHolder.btnItemExchange.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray_12dp_radius));
        }else {
            // The recycled holder may still be grey and disabled from a previous row, so this
            // branch restores all three properties.
            viewHolder.btnItemExchange.setClickable(true);
            viewHolder.btnItemExchange.setText("兑换");
            viewHolder.btnItemExchange.setBackground(viewHolder.defaultButtonBackground);
        }

    }

    /**
     * ButterKnife fills the annotated fields in the constructor; each field's id must exist in the
     * row layout.
     */
    static class ViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

        @BindView(R.id.iv_exchange_picture)
        ImageView ivExchangePicture;
        @BindView(R.id.tv_exchange_name)
        TextView tvExchangeName;
        @BindView(R.id.tv_exchange_coin)
        TextView tvExchangeCoin;
        @BindView(R.id.tv_exchange_exchange_time)
        TextView tvExchangeExchangeTime;
        @BindView(R.id.tv_exchange_last)
        TextView tvExchangeLast;
        @BindView(R.id.btn_item_exchange)
        Button btnItemExchange;
        Drawable defaultButtonBackground;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The background is read after bind, because btnItemExchange is null before it. It is
            // kept so enabled rows can restore it after a grey state.
            defaultButtonBackground = btnItemExchange.getBackground();
        }

    }

    /**
     * 设置item子项的点击事件
     */
    public interface OnMyItemClickListener {
        /**
         * Receives the bean of the row whose button was tapped.
         */
        void myItemClick(ExchangeListBean.CostListBean costListBean);
    }
}
