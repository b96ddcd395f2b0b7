/*
 * Lists exchange history records through BaseQuickAdapter using item_exchange_list rows. Each row
 * shows the record's name, its signed value and its creation time. The time is stored in seconds
 * and shown with the pattern yyyy-MM-dd HH:mm:ss. The ViewHolder also binds a coin image, which
 * convert does not change.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.ExchangeHistoryListBean;
import com.garvevia.tv.util.DateUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExchangeHistoryAdapter extends BaseQuickAdapter<ExchangeHistoryListBean, ExchangeHistoryAdapter.ViewHolder> {


    public ExchangeHistoryAdapter(@Nullable List<ExchangeHistoryListBean> data) {
        super(R.layout.item_exchange_list, data);
    }


    @Override
    protected void convert(@NotNull ViewHolder viewHolder, ExchangeHistoryListBean exchangeHistoryListBean) {
        viewHolder.tvExchangeListName.setText(exchangeHistoryListBean.getName());

        // Positive values get an explicit plus sign, while zero and negative values print as they
        // are: 30 shows "+30", -30 shows "-30" and 0 shows "0".
        if (exchangeHistoryListBean.getValue()>0){
            viewHolder.tvExchangeListCoin.setText( "+" + exchangeHistoryListBean.getValue());
        }else {
            viewHolder.tvExchangeListCoin.setText("" + exchangeHistoryListBean.getValue());
        }

        // create_time is treated as seconds and widened to long before it is multiplied by 1000,
        // so the milliseconds cannot overflow int; for example, 90 becomes 90000.
        viewHolder.tvExchangeListTime.setText(DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss", exchangeHistoryListBean.getCreate_time() * 1000l));
    }





    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_exchange_list_name)
        TextView tvExchangeListName;
        @BindView(R.id.tv_exchange_list_time)
        TextView tvExchangeListTime;
        @BindView(R.id.tv_exchange_list_coin)
        TextView tvExchangeListCoin;
        @BindView(R.id.iv_exchange_list_coin)
        ImageView ivExchangeListCoin;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }



}
