/*
 * Adapts the generic permission guard dialog to a list of CookiePermissionGroup rows and to
 * listeners typed to this class. The constructor converts the rows to PermissionGroup objects and
 * wraps each cookie listener in a base listener. The base dialog then drives display and button
 * handling, while callers get the dialog back as a CookiePermissionGuardDialog. Subclasses only
 * choose the title, message and OK string resources.
 */
package com.garvevia.tv.dialog;

import android.content.Context;

import com.garvevia.tv.permission.bean.PermissionGroup;
import com.garvevia.tv.permission.dialog.PermissionGuardDialog;
import com.garvevia.tv.util.CookiePermissionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * PermissionGuardDialog for CookiePermissionGuardDialogUtil: takes CookiePermissionGroup rows and
 * listeners that receive a CookiePermissionGuardDialog; the dialog itself is PermissionGuardDialog.
 */
public class CookiePermissionGuardDialog extends PermissionGuardDialog {

    /**
     * Protected, so only subclasses and this package can create one. Either listener may be null;
     * its wrapper then calls nothing.
     */
    protected CookiePermissionGuardDialog(Context context, List<CookiePermissionGroup> cookiePermissionList,
                                          int titleRes, int messageRes, int okRes,
                                          final OnOkClickListener onOkClickListener,
                                          final OnCloseClickListener onCloseClickListener) {
        super(context, toPermissionGroups(cookiePermissionList), titleRes, messageRes, okRes,
                new PermissionGuardDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(PermissionGuardDialog dialog) {
                        if (onOkClickListener != null) {
                            // The cast assumes the base dialog passes back this instance; any
                            // other PermissionGuardDialog here would throw ClassCastException, and
                            // the same holds for the close wrapper below.
                            onOkClickListener.onOkClick((CookiePermissionGuardDialog) dialog);
                        }
                    }
                },
                new PermissionGuardDialog.OnCloseClickListener() {
                    @Override
                    public void onCancelClick(PermissionGuardDialog dialog) {
                        if (onCloseClickListener != null) {
                            onCloseClickListener.onCancelClick((CookiePermissionGuardDialog) dialog);
                        }
                    }
                });
    }

    /**
     * Static because it runs inside the super(...) argument list, before the instance exists. A
     * null list yields an empty list; otherwise row order is kept with one PermissionGroup per
     * row, so every row must be non-null.
     */
    private static List<PermissionGroup> toPermissionGroups(List<CookiePermissionGroup> cookiePermissionList) {
        List<PermissionGroup> groups = new ArrayList<>();
        if (cookiePermissionList != null) {
            for (CookiePermissionGroup group : cookiePermissionList) {
                groups.add(new PermissionGroup(group.getIconRes(), group.getName(), group.getDesc()));
            }
        }
        return groups;
    }

    public interface OnOkClickListener {
        void onOkClick(CookiePermissionGuardDialog dialog);
    }

    public interface OnCloseClickListener {
        void onCancelClick(CookiePermissionGuardDialog dialog);
    }
}
