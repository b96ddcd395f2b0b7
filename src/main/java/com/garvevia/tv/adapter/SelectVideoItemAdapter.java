/*
 * Shows one text button per VideoPlay, labeled with its title. Selection lives in each VideoPlay's
 * selected flag, where 1 means selected, and lastVideoPlay tracks the item this adapter last
 * marked. On a tap, the listener is told first. Then the previous item is cleared, the tapped item
 * is flagged, and every row is rebound so both color changes appear.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.VideoPlay;

import java.util.List;

public class SelectVideoItemAdapter extends RecyclerView.Adapter<SelectVideoItemAdapter.ViewHolder> {

    private Context context;

    private List<VideoPlay> plays;

    /**
     * Starts null, so an item flagged as selected in the incoming data stays flagged after another
     * tap unless the caller first assigns it here.
     */
    public VideoPlay lastVideoPlay;

    private OnButtonClickListener onButtonClickListener;

    public SelectVideoItemAdapter(Context context, List<VideoPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (plays == null || plays.get(position) == null) {
            return;
        }

        final VideoPlay videoPlay = plays.get(position);
        holder.btnJi.setText(plays.get(position).getTitle());

        // Both branches set a color so a recycled button does not keep the selected color from an
        // earlier row.
        if( videoPlay.getSelected()==1){
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_3784DD));
        }else{
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_333333));
        }

        holder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener the tap does nothing, including the selection
                // change.
                if (onButtonClickListener != null) {
                    //点击选择
                    onButtonClickListener.onBtnClick(plays.get(position));
                    // Clears the previous item's flag before setting the new one, so at most one
                    // item marked through taps shows as selected.
                    if(lastVideoPlay!=null){
                        lastVideoPlay.setSelected(0);
                    }

                    videoPlay.setSelected(1);
                    lastVideoPlay = videoPlay;
                    // Rebinds every row, since both the previously selected and the newly selected
                    // rows need new colors.
                    notifyDataSetChanged();
                }
            }
        });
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

        public ViewHolder(View v) {
            super(v);
            // The inflated layout's root view is itself the button, so it is cast directly instead
            // of looked up by id.
            btnJi = (TextView) v;
        }
    }

    /**
     * 注册点击事件监听
     */
    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        onButtonClickListener = contentClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(VideoPlay videoPlay);
    }
}
