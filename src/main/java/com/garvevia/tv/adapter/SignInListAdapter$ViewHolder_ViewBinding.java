/*
 * Fills the three view fields of a sign-in list row from its layout and clears them again on
 * unbind.
 */
package com.garvevia.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvevia.tv.R;

public class SignInListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SignInListAdapter.ViewHolder target;

    @UiThread
    public SignInListAdapter$ViewHolder_ViewBinding(SignInListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given type.
        // The quoted field name is only used in that error message.
        target.ivSignInDetailListLogo = Utils.findRequiredViewAsType(source, R.id.iv_sign_in_detail_list_logo, "field 'ivSignInDetailListLogo'", ImageView.class);
        target.tvSignInDetailListCoin = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_detail_list_coin, "field 'tvSignInDetailListCoin'", TextView.class);
        target.llSignInDetailListBg = Utils.findRequiredViewAsType(source, R.id.ll_sign_in_detail_list_bg, "field 'llSignInDetailListBg'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SignInListAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are nulled, so the binding no longer keeps the
        // holder.
        this.target = null;

        target.ivSignInDetailListLogo = null;
        target.tvSignInDetailListCoin = null;
        target.llSignInDetailListBg = null;
    }
}
