/*
 * Lists Speed options as tappable rows. The entry at currendPos gets the highlight text color and
 * a visible bottom image, while the others get white text and no image. A tap forwards that row's
 * Speed to the registered OnSpeedClickListener. Unlike a constructor-only index, setCurrendPos
 * lets the caller move the highlight. The new index shows only after the caller notifies the
 * adapter, which then rebinds rows against it.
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
import com.garvevia.tv.bean.Speed;

import java.util.List;

public class SelectSpeedAdapter extends RecyclerView.Adapter<SelectSpeedAdapter.ViewHolder> {

    private Context context;

    private OnSpeedClickListener onSpeedClickListener;

    private List<Speed> speeds;

    /**
     * Index of the highlighted row. The default of 2 is always overwritten by the constructor, and
     * an index outside the list highlights no row.
     */
    private int currendPos = 2;

    public SelectSpeedAdapter(Context context, List<Speed> speeds, int currendPos) {
        this.context = context;
        this.speeds = speeds;
        this.currendPos = currendPos;
    }

    /**
     * Only stores the index. Rows already on screen keep their old highlight until the adapter is
     * notified, for example with notifyDataSetChanged.
     */
    public void setCurrendPos(int currendPos){
        this.currendPos=currendPos;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (speeds == null || speeds.get(position) == null) {
            return;
        }

        final Speed speed = speeds.get(position);

        // The text color and the bottom image are both set in each branch. This way a recycled
        // holder that last showed the selected row loses its highlight and bar.
        if (position == currendPos) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_E74347));
            holder.ivBgBottom.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            holder.ivBgBottom.setVisibility(View.GONE);
        }

        holder.tvName.setText(speed.getName());
        holder.tvName.setText(speeds.get(position).getName());
        holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is registered are ignored.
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
        ImageView ivBgBottom;

        public ViewHolder(View v) {
            super(v);
            layoutRoot = v.findViewById(R.id.layout_content);
            tvName = v.findViewById(R.id.tv_name);
            // Looks up the image shown only beneath the selected row.
            ivBgBottom = v.findViewById(R.id.iv_background_bottom);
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
