/*
 * Renders category names in a list where the row at selectPos is drawn as selected: bold text, a
 * visible marker view and a white background. Every other row gets normal weight, a hidden marker
 * and a grey-tinted background. The index is only stored here. Callers move the highlight with
 * setSelectPos and must then rebind, for example with notifyDataSetChanged, before it shows. The
 * holder's views come from ButterKnife binding.
 */
package com.garvevia.tv.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garvevia.tv.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FoundFragmentTypeAdapter extends BaseQuickAdapter<String, FoundFragmentTypeAdapter.ViewHolder> {

    public FoundFragmentTypeAdapter(@Nullable List<String> data) {
        super(R.layout.item_found_fragment_type, data);
    }

    /**
     * Defaults to 0, so the first row is highlighted until set; nothing checks the range, and a
     * value outside the list highlights no row.
     */
    private int selectPos;

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    protected void convert(@NotNull ViewHolder viewHolder, String s) {

        // Every branch sets all three properties because holders are recycled and would otherwise
        // keep another row's selected look.
        if (selectPos == viewHolder.getLayoutPosition()) {
            viewHolder.tvFoundFragmentTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.viewFoundFragmentType.setVisibility(View.VISIBLE);
            viewHolder.relativeLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.tvFoundFragmentTypeName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.viewFoundFragmentType.setVisibility(View.GONE);
            viewHolder.relativeLayout.setBackgroundColor(Color.parseColor("#F7F8F8"));
        }
        viewHolder.tvFoundFragmentTypeName.setText(s);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.view_found_fragment_type)
        View viewFoundFragmentType;
        @BindView(R.id.tv_found_fragment_type_name)
        TextView tvFoundFragmentTypeName;
        @BindView(R.id.rl_found_fragment_type)
        RelativeLayout relativeLayout;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated
            // FoundFragmentTypeAdapter$ViewHolder_ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
