/*
 * Binds the explore list's header: a search icon that opens the search screen, plus a logo, search
 * icon image and background picked from the global App.theme. The bound ExploreHeader is not read,
 * so every bind depends only on the theme and the holder's context. A delete callback can be
 * stored through setItemClickListener, and it is kept in a field of the binder.
 */
package com.garvevia.tv.adapter.newviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.viewholder.BaseViewHolder;
import com.garvevia.tv.bean.ExploreHeader;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

public class ExploreHeaderItemViewBinder
        extends ItemViewBinder<ExploreHeader, ExploreHeaderItemViewBinder.ExploreHeaderViewHolder> {

    /**
     * Shared by every header this binder binds; set through setItemClickListener and null until
     * then.
     */
    private ExploreHeaderItemViewBinder.OnDelClickListener delClickListener;

    @NonNull
    @Override
    protected ExploreHeaderItemViewBinder.ExploreHeaderViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_explore_header, parent, false);
        return new ExploreHeaderItemViewBinder.ExploreHeaderViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ExploreHeaderViewHolder holder, @NonNull ExploreHeader item) {

        // The listener uses the row's own context to start the search screen and is reset on every
        // bind.
        holder.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentManager.start2SearchActivity(holder.getContext());
            }
        });
        // Theme 0 uses a dark background with the main logo and search icon, and theme 1 a white
        // background with the white-theme logo and search icon. Glide is given Drawable objects
        // already loaded from resources rather than resource ids. Any other theme value leaves the
        // views as the previous bind left them.
        if (App.theme == 0){
            holder.layoutSearch.setBackgroundColor(holder.getContext().getResources().getColor(R.color.color_main_black));
            Glide.with(holder.getContext()).load(holder.getContext().getResources().getDrawable(R.drawable.fqys_logo)).into(holder.ivLogo);
            Glide.with(holder.getContext()).load(holder.getContext().getResources().getDrawable(R.drawable.icon_main_search)).into(holder.ivSearch);
        }else if(App.theme == 1){
            holder.layoutSearch.setBackgroundColor(holder.getContext().getResources().getColor(R.color.white));
            Glide.with(holder.getContext()).load(holder.getContext().getResources().getDrawable(R.drawable.icon_white_theme_logo)).into(holder.ivLogo);
            Glide.with(holder.getContext()).load(holder.getContext().getResources().getDrawable(R.drawable.icon_white_theme_search)).into(holder.ivSearch);
        }
    }

    /**
     * Looks up the header's views once. ivHistory and tvContent are found here but not updated by
     * this binder.
     */
    public static class ExploreHeaderViewHolder extends BaseViewHolder {


        LinearLayout layoutSearch;
        ImageView ivHistory;
        TextView tvContent;
        ImageView ivSearch;
        ImageView ivLogo;

        public ExploreHeaderViewHolder(View itemView) {
            super(itemView, itemView.getContext());
            layoutSearch = itemView.findViewById(R.id.ll_explore_header);
            ivHistory = itemView.findViewById(R.id.iv_history);
            tvContent = itemView.findViewById(R.id.et_content);
            ivSearch = itemView.findViewById(R.id.iv_search);
            ivLogo = itemView.findViewById(R.id.iv_explore_header);
        }
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setItemClickListener(OnDelClickListener  delClickListener) {
        this.delClickListener = delClickListener ;
    }

    /**
     * A no-argument callback for a delete action; its caller decides when it fires.
     */
    public interface OnDelClickListener {
        void onDelClick();
    }
}
