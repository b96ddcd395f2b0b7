/*
 * Shows a list of episode buttons numbered from 1, each marking whether the episode is already
 * queued for download and whether it is the one playing, and turns a button click into a download
 * request. A click passes two gates: an RxView throttle on that button, and an adapter-wide
 * timestamp shared by all rows. An accepted click on an episode not yet queued sets its download
 * flag to 1, redraws that row, and then tells the registered listener. Items are changed in place,
 * so the caller's list sees the new flag too.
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
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.ToastManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SelectVideoItemAdapterDownload extends RecyclerView.Adapter<SelectVideoItemAdapterDownload.ViewHolder> {

    private List<VideoDetailPlay> plays;
    private Context context;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Time of the last accepted click on any row, shared across all buttons, so a click on another
     * row within 1000 ms is refused. Starts at 0, so the first click always passes.
     */
    private long lastClickTime = 0;

    public SelectVideoItemAdapterDownload(Context context, List<VideoDetailPlay> plays) {
        this.context = context;
        this.plays = plays;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_download, parent, false);
        ViewHolder holder = new ViewHolder(root);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null list or a null entry returns before anything is set, so a recycled holder keeps
        // whatever the previous item showed.
        if (plays == null || plays.get(position) == null) {
            return;
        }
        final VideoDetailPlay videoPlay = plays.get(position);
        // Labels are 1-based: position 0 shows "1".
        holder.btnJi.setText(String.valueOf(position + 1));
        if (videoPlay.getDownload() == 1) {
            holder.iconDownload.setVisibility(View.VISIBLE);
        } else {
            holder.iconDownload.setVisibility(View.GONE);
        }
        // A selected flag of 1 marks the episode now playing: yellow text, playing icon shown, and
        // the button's selected state on so its selector background matches.
        if (videoPlay.getSelected() == 1) {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_FFCB28));
            holder.ivPlaying.setVisibility(View.VISIBLE);
            holder.btnJi.setSelected(true);
        } else {
            holder.ivPlaying.setVisibility(View.GONE);
            holder.btnJi.setSelected(false);
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
        }
        // throttleFirst lets the first click through and drops further clicks on this same
        // subscription for 1000 ms. The timestamp check below catches fast clicks that reach a
        // different row's subscription. Example: row 2 is accepted at t=5000, then row 4 is
        // clicked at t=5800; 800 is not above 1000, so the "too fast" toast shows.
        RxView.clicks(holder.btnJi)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MyLog.d("TEST-----start--current:" + System.currentTimeMillis() + ";last:" + lastClickTime);
                        if ((System.currentTimeMillis() - lastClickTime > 1000)) {
                            // The timestamp is updated before the already-queued check, so even a
                            // refused repeat on a queued episode restarts the 1000 ms window.
                            lastClickTime = System.currentTimeMillis();

                            // An episode already flagged for download only gets the "already in
                            // the download list" toast; the listener is not called again.
                            if (videoPlay.getDownload() == 1) {
                                ToastManager.showToast("已经添加到下载列表中");
                                return;
                            }

                            // The flag is set before the redraw, so the rebind shows the download
                            // icon. The listener then sees the item already marked.
                            videoPlay.setDownload(1);
                            notifyItemChanged(position);
                            if (onButtonClickListener != null) {
                                // position is the one captured at bind time, so the item handed on
                                // is whatever is at that index in the list when the click happens.
                                onButtonClickListener.onBtnClick(position, plays.get(position));

                            }
                        } else {
                            ToastManager.showToast("您的手速太快了");
                        }
                    }
                });

        // The background is applied on every bind, after the text and selected state.
        holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ji_white_theme_select));

    }


    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }

    /**
     * Caches the episode button, the download icon and the playing icon from item_video_download.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;

        ImageView iconDownload;
        ImageView ivPlaying;

        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = (TextView) itemView.findViewById(R.id.btn_ji);
            iconDownload = (ImageView) itemView.findViewById(R.id.iv_download);
            ivPlaying = (ImageView) itemView.findViewById(R.id.iv_playing);
        }
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns
     * notifications off.
     */
    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        this.onButtonClickListener = contentClickListener;
    }

    public interface OnButtonClickListener {
        void onBtnClick(int positon, VideoDetailPlay videoPlay);
    }
}
