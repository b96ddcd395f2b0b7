/*
 * A cookie permission guard dialog whose title, message and OK label are fixed to the
 * str_permission_rationale_* resources, so callers pass only the rows and the two listeners.
 */
package com.garvevia.tv.dialog;

import android.content.Context;

import com.garvevia.tv.R;
import com.garvevia.tv.util.CookiePermissionGroup;

import java.util.List;

/**
 * Cookie variant of PermissionGuardShowRationaleDialog, with the same texts.
 */
public class CookiePermissionGuardShowRationaleDialog extends CookiePermissionGuardDialog {

    public CookiePermissionGuardShowRationaleDialog(Context context, List<CookiePermissionGroup> cookiePermissionList,
                                                    OnOkClickListener onOkClickListener,
                                                    OnCloseClickListener onCloseClickListener) {
        // The three resource ids go to CookiePermissionGuardDialog, which converts the rows and
        // wraps both listeners.
        super(context, cookiePermissionList, R.string.str_permission_rationale_title,
                R.string.str_permission_rationale_message, R.string.str_permission_rationale_ok,
                onOkClickListener, onCloseClickListener);
    }
}
