/*
 * Lists InviteListBean records from item_invite_list, one row per position. Each row has a
 * circular avatar, the name, a formatted creation time and a fixed status label. The constructor
 * keeps the caller's list reference, getItemCount reports its size, and onBindViewHolder fills the
 * row.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.InviteListBean;
import com.garvevia.tv.util.DateUtil;

import java.util.Date;
import java.util.List;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.ViewHolder> {
    private Context context;
    private List<InviteListBean> beans;
    public InviteListAdapter(Context context, List<InviteListBean> beans) {
        this.context = context;
        this.beans = beans;
    }
    @Override
    public InviteListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invite_list, parent, false);
        return new InviteListAdapter.ViewHolder(root);
    }
    @Override
    public void onBindViewHolder(final InviteListAdapter.ViewHolder holder, final int position) {
        InviteListBean dataBean = beans.get(position);
        if(beans == null){
            return;
        }
        // circleCrop crops the avatar to a circle; the placeholder shows while the image loads.
        GlideApp.with(context)
                .load(dataBean.getAvatar())
                .placeholder(R.drawable.icon_default_header_bg)
                .circleCrop()
                .into(holder.imgView);
        holder.tvTitle.setText(dataBean.getName());
        // The creation time is multiplied by 1000 before building a Date, which takes
        // milliseconds: a value of 1,700 becomes 1,700,000 ms. DateUtil.getFormatTime then turns
        // that Date into the row's text.
        long timestem = dataBean.getCreateTime()*1000;
        holder.tvTime.setText(DateUtil.getFormatTime(new Date(timestem)));
        // The status is the same fixed text on every row, rendered through Html.fromHtml so that
        // the font tag sets its color.
        holder.tvState.setText(Html.fromHtml("<font color=\"#FF2C30\">邀请成功</font>"));
    }
    @Override
    public int getItemCount() {
        // Null list gives 0 rows.
        return beans == null ? 0 : beans.size();
    }
    /**
     * Keeps the row root and its four child views, found once per inflation.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
        View itemview;
        ImageView imgView;
        TextView tvTitle;
        TextView tvTime;
        TextView tvState;
        public ViewHolder(View itemView) {
            super(itemView);
            itemview=itemView;
            imgView = (ImageView)itemView.findViewById(R.id.iv_image);
            tvTitle = (TextView)itemView.findViewById(R.id.tv_name);
            tvTime = (TextView)itemView.findViewById(R.id.tv_time);
            tvState = (TextView)itemView.findViewById(R.id.tv_state);
        }
    }
}
