/*
 * Binds sign-in day entries to rows. Each row shows an icon and background chosen from the day's
 * check-in state, and the day's coin amount. The holder gets its three views through ButterKnife,
 * and convert sets all of them on every bind so recycled rows never keep an old state.
 */
package com.garvevia.tv.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.SignInListBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SignInListAdapter extends BaseQuickAdapter<SignInListBean.CheckInListBean, SignInListAdapter.ViewHolder> {
    /**
     * The list may be null, and the item_sign_in_detail layout is always used.
     */
    public SignInListAdapter(@Nullable List<SignInListBean.CheckInListBean> data) {
        super(R.layout.item_sign_in_detail, data);
    }

    /**
     * Takes a layout id; that layout must contain the three ids the holder binds, or the bind
     * throws.
     */
    public SignInListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull ViewHolder viewHolder, SignInListBean.CheckInListBean item) {
        Log.e("fsjdkifjis", item.getIsCheckIn() + "fdass");
        // isCheckIn 0 means not yet checked in, -1 means missed, and any other value counts as
        // checked in. Only the checked-in state gets the yellow background; the other two share
        // the gray one.
        if (item.getIsCheckIn() == 0) {//未签到 默认
            viewHolder.ivSignInDetailListLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.task_sign_icon));
            viewHolder.llSignInDetailListBg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray_4dp_radius));
        } else if (item.getIsCheckIn() == -1) {//漏签
            viewHolder.ivSignInDetailListLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.task_sign_false));
            viewHolder.llSignInDetailListBg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_gray_4dp_radius));
        } else {//已签到
            viewHolder.ivSignInDetailListLogo.setImageDrawable(getContext().getResources().getDrawable(R.drawable.task_sign_click));
            viewHolder.llSignInDetailListBg.setBackground(getContext().getResources().getDrawable(R.drawable.bg_yellow_4dp_radius));
        }
        // Adding an empty string turns the coin value into text, so the String overload of setText
        // is used.
        viewHolder.tvSignInDetailListCoin.setText(item.getCoin() + "");
    }

    /**
     * ButterKnife.bind uses the generated SignInListAdapter$ViewHolder_ViewBinding to fill the
     * annotated fields, and throws if any view is missing.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_sign_in_detail_list_logo)
        ImageView ivSignInDetailListLogo;
        @BindView(R.id.tv_sign_in_detail_list_coin)
        TextView tvSignInDetailListCoin;
        @BindView(R.id.ll_sign_in_detail_list_bg)
        LinearLayout llSignInDetailListBg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
