/*
 * Shows the dialogs that guide the user through runtime permission requests from the
 * PermissionsDispatcher library. The rationale dialog's OK continues the pending request, and the
 * never-ask-again dialog's OK opens the app's system settings page. Each public method chooses
 * whether cancelling just closes the dialog or leads to a confirmation dialog. That confirmation
 * either finishes the Activity or shows the original permission dialog again, which is why the
 * dismissed dialog object is passed into it.
 */
package com.garvevia.tv.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garvevia.tv.R;
import com.garvevia.tv.permission.bean.PermissionGroup;
import com.garvevia.tv.permission.dialog.PermissionGuardDialog;
import com.garvevia.tv.permission.dialog.PermissionGuardNeverAskAgainDialog;
import com.garvevia.tv.permission.dialog.PermissionGuardShowRationaleDialog;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class PermissionGuardDialogUtil {

    /**
     * Runs right after the settings page is started from the never-ask-again OK button; it is only
     * supplied by the CancelQuitApp variant.
     */
    public interface OpenSettingCallback {
        void callback();
    }

    /**
     * Cancel only closes the dialog, leaving the Activity running.
     */
    public static void showRationaleDialog(final Activity context, final PermissionRequest request, final List<PermissionGroup> permissionGroups) {
        showRationaleDialogIsquitApp(context, request, permissionGroups, false);
    }

    public static void showRationaleDialogCancelQuitApp(final Activity context, final PermissionRequest request, final List<PermissionGroup> permissionGroups) {
        showRationaleDialogIsquitApp(context, request, permissionGroups, true);
    }

    /**
     * The returned dialog lets a caller keep a handle on it; both public wrappers ignore it.
     */
    private static PermissionGuardDialog showRationaleDialogIsquitApp(final Activity context, final PermissionRequest request, final List<PermissionGroup> permissionGroups, final boolean isQuitApp) {
        PermissionGuardDialog dialog = new PermissionGuardShowRationaleDialog(context,
                permissionGroups,
                new PermissionGuardDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(PermissionGuardDialog dialog) {
                        // proceed() lets the library go on to the system permission prompt; the
                        // dialog is dismissed afterwards.
                        request.proceed();
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                },
                new PermissionGuardDialog.OnCloseClickListener() {
                    @Override
                    public void onCancelClick(PermissionGuardDialog dialog) {
                        // Dismissing first lets the confirmation show alone; the same dialog
                        // object can still be re-shown from the confirmation's cancel button.
                        dialog.dismiss();
                        if (isQuitApp) {
                            openConfirmDialog(context, dialog);
                        }
                    }
                }
        );
        dialog.show();

        return dialog;
    }

    public static void showNeverAskAgainDialog(final Activity context, final List<PermissionGroup> permissionGroups) {
        // No callback and no quit confirmation: cancel just closes.
        showNeverAskAgainDialogIsquitApp(context, permissionGroups, false, null);
    }

    public static void showNeverAskAgainDialogCancelQuitApp(final Activity context, final List<PermissionGroup> permissionGroups, final OpenSettingCallback callback) {
        showNeverAskAgainDialogIsquitApp(context, permissionGroups, true, callback);
    }

    private static PermissionGuardDialog showNeverAskAgainDialogIsquitApp(final Activity context, final List<PermissionGroup> permissionGroups, final boolean isQuitApp, final OpenSettingCallback callback) {
        PermissionGuardDialog dialog = new PermissionGuardNeverAskAgainDialog(context,
                permissionGroups,
                new PermissionGuardDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(PermissionGuardDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // Settings is started after the dismiss, and the callback runs right after
                        // startActivity returns, not when the user comes back from settings.
                        openSettingActivity(context);

                        if (callback != null) {
                            callback.callback();
                        }
                    }
                }, new PermissionGuardDialog.OnCloseClickListener() {

                    @Override
                    public void onCancelClick(PermissionGuardDialog dialog) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (isQuitApp) {
                            openConfirmDialog(context, dialog);
                        }
                    }
                }
        );
        dialog.show();

        return dialog;
    }

    /**
     * The confirm dialog's cancel button dismisses itself and re-shows the permission dialog.
     * OK finishes the whole Activity.
     */
    private static void openConfirmDialog(final Activity context, final Dialog permissionDialog) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_permission_guard_confirm, null);

        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(R.string.str_permission_confirm);

        final Dialog dailog = new Dialog(context);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dailog.dismiss();
                if (permissionDialog != null) {
                    permissionDialog.show();
                }
            }
        });

        Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });

        dailog.setContentView(view);
        // The layout fills the whole content view, so the window background is made transparent
        // and stretched to full width to let the layout's own shape show.
        if (null != dailog.getWindow()) {
            dailog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dailog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dailog.show();
    }

    /**
     * Opens this package's system app-details page through a "package:" URI. Callers pass the
     * Activity, so no new-task flag is needed to start it.
     */
    private static void openSettingActivity(Context context) {
        //ACTION_APPLICATION_DETAILS_SETTINGS action属性跳转到所属系统的程序信息
        //可以看到当前应用使用的系统权限

        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }
}
