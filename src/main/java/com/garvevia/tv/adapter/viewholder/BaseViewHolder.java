/*
 * Base RecyclerView holder that keeps the context it was given and caches child views by id. The
 * cache uses soft references, so the garbage collector can drop entries under memory pressure.
 */
package com.garvevia.tv.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;

    private final Map<Integer, SoftReference<View>> mViews = new HashMap<Integer, SoftReference<View>>();

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
    }

    /**
     * 获取ItemView中的View对象,如果没有查询到则会调用findViewById方法从布局文件中查找对应的View对象
     */
    @SuppressWarnings("unchecked")
    public <TView extends View> TView getView(int id) {
        // If the id has no entry, or its reference was cleared, the view is looked up again and
        // re-cached. An id with no matching view is looked up again on every call.
        View view = mViews.get(id) == null ? null : mViews.get(id).get();
        if (view == null) {
            view = itemView.findViewById(id);
            SoftReference<View> softView = new SoftReference<View>(view);
            mViews.put(id, softView);
        }
        // Unchecked cast: if TView does not match the real view class, ClassCastException is
        // thrown where the caller assigns the result.
        return (TView) view;
    }

    public Context getContext() {
        return mContext;
    }

}
