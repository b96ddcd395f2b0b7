/*
 * Keeps a lazily created single instance that hands out the item view binders for the search page.
 * produce builds a new array of three binders and remembers it. getViewBinder(Class) searches the
 * most recently produced array, so produce must be called before any lookup.
 */
package com.garvevia.tv.util;

import com.garvevia.tv.adapter.viewholder.SearchMovieHistoryViewBinder;
import com.garvevia.tv.adapter.viewholder.SearchMovieHotViewBinder;
import com.garvevia.tv.adapter.viewholder.SearchTitleItemViewBinder;
import com.garvevia.tv.widget.multitype.ItemViewBinder;

public class ViewBinderFactory {
    private static ViewBinderFactory factoryInstance = null;
    private ItemViewBinder[] items;

    private ViewBinderFactory() {

    }

    public static ViewBinderFactory getInstance() {
        if (factoryInstance == null) {
            synchronized (ViewBinderFactory.class) {
                if (factoryInstance == null) {
                    factoryInstance = new ViewBinderFactory();
                }
            }
        }
        return factoryInstance;
    }

    /**
     * 生产搜索页需要的ViewBinder
     */
    public ItemViewBinder[] produce() {

        // Each call replaces items with new binder objects, so binders returned by an earlier
        // lookup are no longer the ones stored in the array.
        items = new ItemViewBinder[]{new SearchTitleItemViewBinder(),
                //搜索历史
                new SearchMovieHistoryViewBinder(),
                //搜索热榜
                new SearchMovieHotViewBinder()};
        return items;
    }


    public ItemViewBinder getViewBinder() {
        return items[8];
    }


    public ItemViewBinder getViewBinder(Class clazz) {
        for (int i = 0; i < items.length; i++) {
            // Matches by simple class name, not by class identity; for example, passing
            // SearchMovieHotViewBinder.class returns the third binder, and null comes back when
            // nothing matches.
            if (clazz.getSimpleName().equals(items[i].getClass().getSimpleName())) {
                return items[i];
            }
        }
        return null;
    }


}
