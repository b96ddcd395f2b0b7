/*
 * Shows a row of MovieType buttons, each a TextView inflated from item_movie_type, with one of
 * them marked as selected. onBindViewHolder styles a button as selected when its type's selected
 * flag is 1. Otherwise the button is plain, with a text colour picked by App.theme. A click
 * reports condition, the type and the position to the listener. It then clears the flag on
 * lastType, sets it on the clicked type and rebinds every row. The selection state is kept inside
 * the MovieType objects themselves.
 */
package com.garvevia.tv.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.MovieType;

import java.util.List;

public class MovieTypeAdapter extends RecyclerView.Adapter<MovieTypeAdapter.ViewHolder> {
    private Context context;
    /**
     * The type clicked last, whose flag is reset to 0 on the next click. It starts as null, so a
     * type flagged in the initial data is not cleared by the first click.
     */
    public MovieType lastType;

    public MovieTypeAdapter(Context context,int condition,List<MovieType> types) {
        this.context = context;
        this.types=types;
        this.condition=condition;
    }

    public List<MovieType> getTypes() {
        return types;
    }

    /**
     * Only swaps the reference; the list redraws when a notify method is called.
     */
    public void setTypes(List<MovieType> types) {
        this.types = types;
    }

    private List<MovieType> types;//列表数据源
    private int condition;//用于区别哪种类型的电影
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView btnJi;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated root view is itself the TextView, so the cast relies on item_movie_type
            // having a TextView as its root.
            btnJi = (TextView) itemView;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_type, parent, false);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null list or null entry returns early and leaves the holder's old text and style as
        // they were.
        if(types==null || types.get(position)==null){
            return;
        }
        final MovieType type=types.get(position);
        // An empty or null title falls back to the one-based position; for example, position 0
        // shows "1".
        if(!TextUtils.isEmpty(types.get(position).getTitle())){
            holder.btnJi.setText(types.get(position).getTitle());
        }else{
            holder.btnJi.setText(String.valueOf(position + 1));
        }
        // The background, colour and typeface are set in both branches, so a recycled button loses
        // the selected style once its type is no longer flagged.
        if(type.getSelected()==1){
            holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_select_type_choose_yellow));
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_FFCB28));
            holder.btnJi.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            holder.btnJi.setBackground(null);
            // The unselected text colour depends on App.theme; only the values 0 and 1 set a
            // colour here.
            if(App.theme==0){
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_BBC2CB));
            }else if(App.theme==1){
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_888796));
            }
            holder.btnJi.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.btnJi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection changes only when a listener is set; with none, a click does nothing.
                if (onButtonClickListener != null) {
                    onButtonClickListener.onBtnClick(condition,types.get(position),position);
                    if(lastType!=null){
                        lastType.setSelected(0);
                    }
                    type.setSelected(1);
                    lastType=type;
                    // Rebinding every row redraws both the button that lost the selection and the
                    // one that gained it.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return types==null? 0: types.size();
    }


    private OnButtonClickListener onButtonClickListener;



    public interface OnButtonClickListener {
        /**
         * currentAnthology receives the clicked row's position.
         */
        void onBtnClick( int condition,MovieType movieType, int currentAnthology);
    }


    public void setItemClickListener(OnButtonClickListener contentClickListener) {
        this.onButtonClickListener = contentClickListener;
    }
}
