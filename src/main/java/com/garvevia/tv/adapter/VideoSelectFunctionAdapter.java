/*
 * Lists string options through BaseQuickAdapter and marks the row at selectPos with the selected
 * view state and a highlight color. All other rows are unselected and use a dark text color.
 * setSelectPos only stores the index, so the caller refreshes the adapter to move the highlight.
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

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VideoSelectFunctionAdapter 
        extends BaseQuickAdapter<String,VideoSelectFunctionAdapter.ViewHolder> {

    /**
     * Starting at 0, the first row is selected until setSelectPos changes it.
     */
    private int selectPos = 0;

    public VideoSelectFunctionAdapter(@Nullable List<String> data) {
        super(R.layout.item_video_select_type, data);
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(@NotNull ViewHolder viewHolder, @Nullable String s) {
        // Each branch sets both the selected state and the color, so a recycled row never keeps
        // the previous row's look. For example, with selectPos 1, only the second row is selected.
        if (viewHolder.getLayoutPosition() == selectPos){
            viewHolder.tvItemVideoSelectType.setSelected(true);
            viewHolder.tvItemVideoSelectType.setTextColor(Color.parseColor("#FFCB28"));
        }else {
            viewHolder.tvItemVideoSelectType.setSelected(false);
            viewHolder.tvItemVideoSelectType.setTextColor(Color.parseColor("#212121"));
        }
        viewHolder.tvItemVideoSelectType.setText(s);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_item_video_select_type)
        TextView tvItemVideoSelectType;

        /**
         * ButterKnife fills tvItemVideoSelectType from the inflated item_video_select_type view.
         */
        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
