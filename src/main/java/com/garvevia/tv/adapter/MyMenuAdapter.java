/*
 * Lists MyMenu entries as rows of an icon and a name, inflated from item_my_menu, and passes taps
 * on to an OnItemClickListener. Each row takes its icon resource and name directly from its
 * MyMenu. The click handler passes on the entry and the position the row was bound at; when no
 * listener is set, taps are ignored.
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
import com.garvevia.tv.bean.MyMenu;

import java.util.List;

public class MyMenuAdapter extends RecyclerView.Adapter<MyMenuAdapter.ViewHolder> {

    private List<MyMenu> menus;
    private Context context;

    public MyMenuAdapter(Context context,List<MyMenu> menus) {
        this.context=context;
        this.menus=menus;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivIcon;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview=itemView;
            // Both child views are looked up once per holder and reused every time the holder is
            // bound again.
            ivIcon=itemView.findViewById(R.id.iv_res);
            tvName=itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_menu, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MyMenu menu=menus.get(position);
        if(menus==null){
            return;
        }
        // getIconRes is used as a drawable resource id.
        holder.ivIcon.setImageResource(menu.getIconRes());
        holder.tvName.setText(menu.getName());
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null) {
                    // The entry is read again from menus when the tap happens, using the position
                    // captured when this row was bound.
                    itemClickListener.onItemClick(menus.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return menus==null?0: menus.size();
    }

    private OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(MyMenu menu,int position);
    }

}
