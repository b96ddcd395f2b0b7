/*
 * Lists video channel titles, colouring the row at selectPos differently from the others. The
 * first selection comes from the constructor and later ones from setSelectPos. After calling
 * setSelectPos, the caller must refresh the adapter for the colours to change.
 */
package com.garvevia.tv.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.VideoChannel;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FoundRankChannelTypeAdapter extends BaseQuickAdapter<VideoChannel, FoundRankChannelTypeAdapter.ViewHolder> {
    /**
     * Compared with each holder's layout position during convert; nothing checks it against the
     * list size.
     */
    int selectPos = 0;

    public FoundRankChannelTypeAdapter(@Nullable List<VideoChannel> data, int pos) {
        super(R.layout.item_channel_type, data);
        selectPos = pos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(@NotNull ViewHolder viewHolder, VideoChannel videoChannel) {
        viewHolder.tvItemChannelType.setText(videoChannel.getTitle());
        // Both branches set a colour so recycled rows never keep the previous row's colour.
        if (viewHolder.getLayoutPosition() == selectPos) {
            viewHolder.tvItemChannelType.setTextColor(Color.parseColor("#FFCB27"));
        } else {
            viewHolder.tvItemChannelType.setTextColor(Color.parseColor("#212121"));
        }
        // Checked after selection, so the channel with id 888 is always drawn in this grey colour,
        // even when it is the selected row.
        if (videoChannel.getId() == 888) {
            viewHolder.tvItemChannelType.setTextColor(Color.parseColor("#ADADAD"));
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_item_channel_type)
        TextView tvItemChannelType;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
