package com.garvevia.tv.permission.dialog;

import android.content.Context;

import com.garvevia.tv.R;
import com.garvevia.tv.permission.bean.PermissionGroup;

import java.util.List;

/**
 * Shown when the listed permissions were denied for good: asks the user to turn them on in the
 * system settings; OK leads there.
 */
public class PermissionGuardNeverAskAgainDialog extends PermissionGuardDialog {

    public PermissionGuardNeverAskAgainDialog(Context context, List<PermissionGroup> permissionGroups,
                                              OnOkClickListener onOkClickListener,
                                              OnCloseClickListener onCloseClickListener) {
        super(context, permissionGroups, R.string.str_permission_never_ask_title,
                R.string.str_permission_never_ask_message, R.string.str_permission_never_ask_ok,
                onOkClickListener, onCloseClickListener);
    }
}
