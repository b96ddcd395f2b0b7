package com.garvevia.tv.permission.dialog;

import android.content.Context;

import com.garvevia.tv.R;
import com.garvevia.tv.permission.bean.PermissionGroup;

import java.util.List;

/**
 * Explains, before the system prompt, why the listed permissions are needed; OK goes on to the
 * prompt.
 */
public class PermissionGuardShowRationaleDialog extends PermissionGuardDialog {

    public PermissionGuardShowRationaleDialog(Context context, List<PermissionGroup> permissionGroups,
                                              OnOkClickListener onOkClickListener,
                                              OnCloseClickListener onCloseClickListener) {
        super(context, permissionGroups, R.string.str_permission_rationale_title,
                R.string.str_permission_rationale_message, R.string.str_permission_rationale_ok,
                onOkClickListener, onCloseClickListener);
    }
}
