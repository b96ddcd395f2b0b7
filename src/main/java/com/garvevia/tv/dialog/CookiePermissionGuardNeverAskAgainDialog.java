/*
 * A cookie permission guard dialog whose title, message and OK label are fixed to the
 * str_permission_never_ask_* resources, so callers pass only the rows and the two listeners.
 */
package com.garvevia.tv.dialog;

import android.content.Context;

import com.garvevia.tv.R;
import com.garvevia.tv.util.CookiePermissionGroup;

import java.util.List;

/**
 * Cookie variant of PermissionGuardNeverAskAgainDialog, with the same texts.
 */
public class CookiePermissionGuardNeverAskAgainDialog extends CookiePermissionGuardDialog {

    public CookiePermissionGuardNeverAskAgainDialog(Context context, List<CookiePermissionGroup> cookiePermissionList,
                                                    OnOkClickListener onOkClickListener,
                                                    OnCloseClickListener onCloseClickListener) {
        // The three resource ids go to CookiePermissionGuardDialog, which converts the rows and
        // wraps both listeners.
        super(context, cookiePermissionList, R.string.str_permission_never_ask_title,
                R.string.str_permission_never_ask_message, R.string.str_permission_never_ask_ok,
                onOkClickListener, onCloseClickListener);
    }
}
