/*
 * Lists MyMessageBean entries as rows with an icon, a title and a subtitle, inflated from
 * item_my_message_list. Whatever its entry, every row opens the same screen through
 * IntentManager.start2SystmeMessageListActivity when tapped, using the context given to the
 * constructor.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.MyMessageBean;
import com.garvevia.tv.util.IntentManager;

import java.util.List;

public class MyMessageAdapter extends RecyclerView.Adapter<MyMessageAdapter.ViewHolder> {

    private List<MyMessageBean> beans;
    private Context context;

    public MyMessageAdapter(Context context,List<MyMessageBean> beans) {
        this.context=context;
        this.beans=beans;
    }

    /**
     * The three child views are found once when the holder is created and reused whenever it is
     * rebound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivIcon;
        TextView tvTitle;
        TextView tvSubTitle;
        public ViewHolder(View itemView) {
            super(itemView);
            itemview=itemView;
            ivIcon=itemView.findViewById(R.id.iv_res);
            tvTitle=itemView.findViewById(R.id.tv_title);
            tvSubTitle=itemView.findViewById(R.id.tv_sub_title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_message_list, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyMessageBean menu=beans.get(position);
        if(beans==null){
            return;
        }
        // getResId is used as a drawable resource id for the icon.
        holder.ivIcon.setImageResource(menu.getResId());
        holder.tvTitle.setText(menu.getTitle());
        holder.tvSubTitle.setText(menu.getSubTitle());
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped entry and its position are not passed on; every row leads to the same
                // activity.
                IntentManager.start2SystmeMessageListActivity(context);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return beans==null?0: beans.size();
    }
}
