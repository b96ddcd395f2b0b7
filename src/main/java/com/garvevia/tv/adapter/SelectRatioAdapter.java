/*
 * Lists Speed options as tappable text rows. The entry at index currendPos is drawn in the
 * highlight color and every other entry in white. A tap forwards that row's Speed to the
 * registered OnSpeedClickListener. The highlighted index is set only through the constructor, so
 * which row is marked stays fixed for this adapter's lifetime.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.Speed;

import java.util.List;

public class SelectRatioAdapter extends RecyclerView.Adapter<SelectRatioAdapter.ViewHolder> {

    private Context context;

    private OnSpeedClickListener onSpeedClickListener;

    private List<Speed> speeds;

    /**
     * Index of the highlighted row. The default of 2 is always overwritten by the constructor
     * argument, and an index outside the list highlights no row.
     */
    private int currendPos = 2;

    public SelectRatioAdapter(Context context, List<Speed> speeds, int currendPos) {
        this.context = context;
        this.speeds = speeds;
        this.currendPos = currendPos;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (speeds == null || speeds.get(position) == null) {
            return;
        }

        // Captured as final so the click handler delivers the Speed that was bound to this row.
        final Speed speed = speeds.get(position);

        // Both branches set a color because holders are recycled. Without the else branch, a row
        // that once showed the highlighted entry would keep the highlight color.
        if (position == currendPos) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_E74347));
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
        }

        holder.tvName.setText(speed.getName());
        holder.tvName.setText(speeds.get(position).getName());
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setItemClickListener is called are ignored.
                if (onSpeedClickListener != null) {
                    onSpeedClickListener.onSpeedClick(speed);
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_speed, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return speeds == null ? 0 : speeds.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        View layoutRoot;
        TextView tvName;

        public ViewHolder(View v) {
            super(v);
            layoutRoot = v.findViewById(R.id.layout_content);
            tvName = v.findViewById(R.id.tv_name);
        }
    }

    /**
     * 注册点击事件监听
     */
    public void setItemClickListener(OnSpeedClickListener onSpeedClickListener) {
        this.onSpeedClickListener = onSpeedClickListener;
    }

    public interface OnSpeedClickListener {
        void onSpeedClick(Speed speed);
    }

}
