/*
 * Shows MissionBean tasks in RecyclerView rows, each with a name, a description, a coin reward
 * line and an action button. The list is held by reference, and getItemCount reports 0 while it is
 * null. Pressing a row's button hands that row's bean to the listener registered through
 * setItemClickListener, if one is set.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.MissionBean;

import java.util.List;

public class MissionCenterAdapter extends RecyclerView.Adapter<MissionCenterAdapter.ViewHolder> {

    private List<MissionBean> beans;
    private Context context;


    public MissionCenterAdapter(Context context, List<MissionBean> beans) {
        this.context = context;
        this.beans = beans;

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mission_center, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final MissionBean missionBean = beans.get(position);

        if (beans == null) {
            return;
        }

        // The mission icon is hidden for every row.
        holder.ivMission.setVisibility(View.GONE);
        holder.tvTitle.setText(missionBean.getTaskName());
        holder.tvDesc.setText(missionBean.getTaskDesc());
        // The reward text is built from the bean's coin value; a coin of 5 shows "+5曲奇币/个".
        holder.tvCount.setText("+" + missionBean.getCoin() + "曲奇币/个");
        // The button label is the same fixed text for every task.
        holder.btnDo.setText("去完成");
        holder.btnDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the button is clicked, not when the row is bound. A
                // listener set after binding still receives clicks, and clicks are ignored while
                // none is set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(missionBean);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }


    /**
     * This is the only receiver of button clicks. It is null until setItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(MissionBean missionBean);
    }

    /**
     * Child views are looked up once per inflated row.
     */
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
            tvTitle =  itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvCount =  itemView.findViewById(R.id.tv_coin_count);
            btnDo =  itemView.findViewById(R.id.btn_do);

        }
    }
}
