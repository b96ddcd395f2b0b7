/*
 * Shows numbered episode buttons for the full-screen player and lets exactly one of them be marked
 * as playing through clicks. The shared field lastVideoPlay remembers the item picked last. A
 * click clears that item's selected flag, sets the clicked one, redraws every row, and then
 * reports the item and its position to the listener. The list can be swapped with updataSelect,
 * which does not redraw anything itself.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.VideoDetailPlay;

import java.util.List;

public class SelectVideoItemAdapterFullScreen extends RecyclerView.Adapter<SelectVideoItemAdapterFullScreen.ViewHolder> {

    private List<VideoDetailPlay> plays;
    private Context context;
    private OnButtonClickListener onButtonClickListener;


    public SelectVideoItemAdapterFullScreen(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_play, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    /**
     * The item most recently chosen by a click here. It starts null, so the first click clears no
     * earlier item. It is public, so outside code can set it as well.
     */
    public VideoDetailPlay lastVideoPlay;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (plays == null || plays.get(position) == null) {
            return;
        }
        final VideoDetailPlay videoPlay = plays.get(position);
        Log.d("TEST", "TEST-----onBindViewHolder----2:" + position);
        holder.btnJi.setText(String.valueOf(position + 1));
        // The selected row gets yellow text at full opacity plus the playing icon and the
        // view_item_video_play overlay. Other rows get white text at 0.6 alpha with both hidden.
        if (videoPlay.getSelected() == 1) {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_FFCB28));
            holder.btnJi.setSelected(true);
            holder.btnJi.setAlpha(1f);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
            holder.btnJi.setSelected(false);
            holder.btnJi.setAlpha(0.6f);
            holder.imageView.setVisibility(View.GONE);
            holder.view.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, replacing the one from the holder's previous item.
        holder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastVideoPlay != null) {
                    lastVideoPlay.setSelected(0);
                }
                videoPlay.setSelected(1);
                lastVideoPlay = videoPlay;
                // Two rows change on each click (old and new selection), so the whole list is
                // rebound rather than a single item.
                notifyDataSetChanged();
                if (onButtonClickListener != null) {
                    // The arguments come in the order (item, position), the reverse of the other
                    // adapters' onBtnClick.
                    onButtonClickListener.onBtnClickFullScreen(plays.get(position), position);
                }


            }
        });

    }


    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;
        ImageView imageView;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = (TextView) itemView.findViewById(R.id.btn_ji);
            imageView = (ImageView) itemView.findViewById(R.id.iv_playing);
            view = itemView.findViewById(R.id.view_item_video_play);
        }
    }


    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        this.onButtonClickListener = contentClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClickFullScreen(VideoDetailPlay videoPlay, int postion);
    }

    /**
     * Only swaps the list reference. The caller must call a notify method for the rows to redraw,
     * and lastVideoPlay may still point to an item from the old list.
     */
    public void updataSelect(List<VideoDetailPlay> videoDetailPlays) {
        plays = videoDetailPlays;
    }
}
