/*
 * ButterKnife binding for CookieFoundFragment: the constructor looks up the category RecyclerView
 * and the pager in the source view and assigns them to the target's fields, and unbind nulls them
 * again. findRequiredViewAsType throws if an id is missing or has the wrong type.
 */
package com.garvevia.tv.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;
import com.garvevia.tv.widget.MyNoScrollViewPager;

public class CookieFoundFragment_ViewBinding implements Unbinder {
    private CookieFoundFragment target;

    @UiThread
    public CookieFoundFragment_ViewBinding(CookieFoundFragment target, View source) {
        this.target = target;

        target.rvCookieFoundType = Utils.findRequiredViewAsType(source, R.id.rv_cookie_found_type, "field 'rvCookieFoundType'", RecyclerView.class);
        target.mnsvpCookieFound = Utils.findRequiredViewAsType(source, R.id.mnsvp_cookie_found, "field 'mnsvpCookieFound'", MyNoScrollViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CookieFoundFragment target = this.target;
        // A second unbind throws here because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail fast.
        this.target = null;

        target.rvCookieFoundType = null;
        target.mnsvpCookieFound = null;
    }
}
