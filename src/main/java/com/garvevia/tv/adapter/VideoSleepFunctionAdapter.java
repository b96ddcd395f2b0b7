/*
 * Lists string options in the item_playcross_function layout, drawing the row at selectPos in a
 * highlight color and every other row in white. Each row's TextView is bound by ButterKnife when
 * its holder is created. setSelectPos and setTime only store values, so the caller refreshes the
 * adapter to show a change.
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

/**
 * 播放页 睡眠设置适配器
 */
public class VideoSleepFunctionAdapter extends BaseQuickAdapter<String,VideoSleepFunctionAdapter.ViewHolder> {

    /**
     * This defaults to 0, so the first row is highlighted until setSelectPos is called.
     */
    private int selectPos;
    private String time;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    /**
     * The stored time is not read by convert, so setting it does not change the row text.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public VideoSleepFunctionAdapter(@Nullable List<String> data) {
        super(R.layout.item_playcross_function, data);
    }

    @Override
    protected void convert(@NotNull ViewHolder viewHolder, String s) {
        // The comparison uses the holder's layout position, so a selectPos of 3 highlights only
        // the fourth row.
        if (selectPos == viewHolder.getLayoutPosition()){
            viewHolder.tvPlaycrossFunction.setTextColor(Color.parseColor("#FFCB28"));
        }else{
            viewHolder.tvPlaycrossFunction.setTextColor(Color.parseColor("#FFFFFF"));
        }
        viewHolder.tvPlaycrossFunction.setText(s);
    }
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_playcross_function)
        TextView tvPlaycrossFunction;

        /**
         * The constructor binds tvPlaycrossFunction from the item view before convert uses it.
         */
        ViewHolder(View convertView){
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
