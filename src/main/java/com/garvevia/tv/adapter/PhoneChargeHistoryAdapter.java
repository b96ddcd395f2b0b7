/*
 * Shows exchange-history rows, one per PhoneChargePercentListBean, using a layout id supplied by
 * the caller. convert writes the info text, a formatted creation time and a status label. It then
 * shows the addition text only when that text is non-empty. The ViewHolder's four text views are
 * bound by ButterKnife when the holder is constructed.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.PhoneChargePercentListBean;
import com.garvevia.tv.util.DateUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhoneChargeHistoryAdapter extends BaseQuickAdapter<PhoneChargePercentListBean, PhoneChargeHistoryAdapter.ViewHolder> {
    /**
     * The layout passed in must contain all four ids the ViewHolder binds, or binding fails when a
     * holder is created.
     */
    public PhoneChargeHistoryAdapter(int layoutResId, @Nullable List<PhoneChargePercentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull ViewHolder viewHolder, PhoneChargePercentListBean phoneChargePercentListBean) {
        viewHolder.tvExchangeListName.setText(phoneChargePercentListBean.getInfo());
        // getCreateTime is multiplied by 1000L before formatting; the long factor keeps the
        // product in long arithmetic. For example, 1700 becomes 1700000, which is then formatted
        // as yyyy-MM-dd HH:mm:ss.
        viewHolder.tvExchangeListTime.setText(DateUtil.transferLongToDate("yyyy-MM-dd HH:mm:ss", Long.valueOf(phoneChargePercentListBean.getCreateTime() * 1000L)));
        // State -1 maps to 兑换失败 (failed), 0 to 审核中 (under review) and 1 to 兑换成功 (succeeded).
        switch (phoneChargePercentListBean.getState()) {
            case -1:
                viewHolder.tvExchangeListState.setText("兑换失败");
                break;
            case 0:
                viewHolder.tvExchangeListState.setText("审核中");
                break;
            case 1:
                viewHolder.tvExchangeListState.setText("兑换成功");
                break;
            // Any other state writes no label, so a recycled row keeps the previous row's state
            // text.
            default:
                break;
        }
        // Both a null addition and "" count as empty.
        if (!(phoneChargePercentListBean.getAddition() == null || "".equals(phoneChargePercentListBean.getAddition()))) {

            viewHolder.tvExchangeListAddition.setText(phoneChargePercentListBean.getAddition());
            viewHolder.tvExchangeListAddition.setVisibility(View.VISIBLE);
        } else {
            // The addition view is hidden here and shown again above when a recycled row gets
            // addition text.
            viewHolder.tvExchangeListAddition.setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_exchange_list_name)
        TextView tvExchangeListName;
        @BindView(R.id.tv_exchange_list_addition)
        TextView tvExchangeListAddition;
        @BindView(R.id.tv_exchange_list_time)
        TextView tvExchangeListTime;
        @BindView(R.id.tv_exchange_list_state)
        TextView tvExchangeListState;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
