/*
 * Shows a numbered episode list for VideoDetailPlay items, labeling each by its 1-based position.
 * The selected item, marked by its selected flag being 1, gets a highlight color, full opacity,
 * the selected view state, a visible indicator view and a playing icon. Other items are dimmed and
 * hide both. A tap first moves the selection, using lastVideoPlay to clear the previous item, and
 * rebinds every row. Only then does it call the listener with the position and item. So the
 * selection changes even when no listener is registered.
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
import com.garvevia.tv.bean.VideoDetailPlay;

import java.util.List;

public class SelectVideoItemAdapter1 extends RecyclerView.Adapter<SelectVideoItemAdapter1.ViewHolder> {

    private Context context;

    private List<VideoDetailPlay> plays;

    /**
     * Starts null, so an item flagged as selected in the incoming data stays flagged after another
     * tap unless the caller first assigns it here.
     */
    public VideoDetailPlay lastVideoPlay;

    private OnButtonClickListener onButtonClickListener;

    public SelectVideoItemAdapter1(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (plays == null || plays.get(position) == null) {
            return;
        }

        final VideoDetailPlay videoPlay = plays.get(position);
        // The label comes from the list index, not from episode data: index 0 shows "1" and index
        // 9 shows "10".
        holder.btnJi.setText(String.valueOf(position + 1));
        // Every visual attribute is set in both branches so a recycled holder is fully reset to
        // the state of the item now bound.
        if (videoPlay.getSelected() == 1) {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_FFCB28));
            holder.btnJi.setSelected(true);
            holder.btnJi.setAlpha(1f);
            holder.view.setVisibility(View.VISIBLE);
            holder.ivPlaying.setVisibility(View.VISIBLE);
        } else {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
            holder.btnJi.setSelected(false);
            // Unselected items are drawn at 60% opacity.
            holder.btnJi.setAlpha(0.6f);
            holder.view.setVisibility(View.GONE);
            holder.ivPlaying.setVisibility(View.GONE);
        }
        holder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Clears the previously tapped item so that only one item keeps the selected
                    // flag through taps.
                    if (lastVideoPlay != null) {
                        lastVideoPlay.setSelected(0);
                    }
                    videoPlay.setSelected(1);
                    lastVideoPlay = videoPlay;
                    // The rebind is requested before the listener runs, so the listener sees the
                    // tapped item already flagged as selected.
                    notifyDataSetChanged();
                    if (onButtonClickListener != null) {
                        //点击选择
                        onButtonClickListener.onBtnClick(position, plays.get(position));
                    }
                }
            }
        });
        // Applied on every bind, replacing whatever background the layout defines for the button.
        holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ji_white_theme_select));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnJi;
        ImageView ivPlaying;
        View view;

        public ViewHolder(View v) {
            super(v);
            // Unlike the root-cast holders, the button here is a child of the row found by id,
            // next to the indicator view and the playing icon.
            btnJi = (TextView) v.findViewById(R.id.btn_ji);
            ivPlaying = (ImageView) v.findViewById(R.id.iv_playing);
            view = v.findViewById(R.id.view_item_video_play);
        }
    }

    /**
     * 注册点击事件监听
     */
    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        onButtonClickListener = contentClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int pos, VideoDetailPlay videoPlay);
    }
}
