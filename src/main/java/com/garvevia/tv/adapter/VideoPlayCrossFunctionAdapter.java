/*
 * Lists string options through BaseQuickAdapter, drawing the row at selectPos in a highlight color
 * and every other row in white. Each row's TextView is bound by ButterKnife when its holder is
 * created. Changing selectPos does not redraw anything, so the caller refreshes the adapter after
 * setSelectPos.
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

public class VideoPlayCrossFunctionAdapter extends BaseQuickAdapter<String,VideoPlayCrossFunctionAdapter.ViewHolder> {

    /**
     * This defaults to 0, so the first row is highlighted until setSelectPos is called.
     */
    private int selectPos;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    public VideoPlayCrossFunctionAdapter(@Nullable List<String> data) {
        super(R.layout.item_playcross_function, data);
    }

    @Override
    protected void convert(@NotNull ViewHolder viewHolder, @Nullable String s) {
        // The comparison uses the holder's layout position, so a selectPos of 2 highlights only
        // the third row.
        if (selectPos == viewHolder.getLayoutPosition()){
            viewHolder.tvPlaycrossFunction.setTextColor(Color.parseColor("#FFCB28"));
        }else{
            viewHolder.tvPlaycrossFunction.setTextColor(Color.parseColor("#FFFFFF"));
        }
        viewHolder.tvPlaycrossFunction.setText(s);
    }
    /**
     * The constructor binds tvPlaycrossFunction from the item view, so the field is ready before
     * convert runs.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_playcross_function)
        TextView tvPlaycrossFunction;

        ViewHolder(View convertView){
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }
}
