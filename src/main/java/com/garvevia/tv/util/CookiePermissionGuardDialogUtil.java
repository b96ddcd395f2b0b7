/*
 * Shows the permission guide dialogs and routes their buttons. A rationale dialog runs the
 * caller's OnSureClickListener when OK is pressed. A never-ask-again dialog opens this app's
 * system settings page on OK and then runs an OpenSettingCallback. In the "CancelQuitApp"
 * variants, Cancel opens a confirm dialog: continuing there finishes the Activity, while
 * cancelling brings back the closed permission dialog. Listeners go in as method arguments, so the
 * static entry points share no state.
 */
package com.garvevia.tv.util;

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
import com.garvevia.tv.activity.CookieWebViewActivity;
import com.garvevia.tv.dialog.CookiePermissionGuardDialog;
import com.garvevia.tv.dialog.CookiePermissionGuardNeverAskAgainDialog;
import com.garvevia.tv.dialog.CookiePermissionGuardShowRationaleDialog;

import java.util.List;

public class CookiePermissionGuardDialogUtil {
    /**
     * Instance field with a getter and setter; the static dialog methods take their listener as an
     * argument and do not read this field.
     */
    public OnSureClickListener onSureClickListener;

    public OnSureClickListener getOnSureClickListener() {
        return onSureClickListener;
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;

    }

    /**
     * 阐述权限
     *
     * @param activity
     * @param cookiePermissionList
     */
    public static void showRationaleDialog(Activity activity, List<CookiePermissionGroup> cookiePermissionList, OnSureClickListener onSureClickListener) {
        // Cancel only closes the dialog here, because isQuitApp is false.
        showRationaleDialogIsquitApp(activity, cookiePermissionList, false, onSureClickListener);
    }

    /**
     * 阐述权限 && 取消退出
     *
     * @param activity
     * @param cookiePermissionList
     */
    public static void showRationaleDialogCancelQuitApp(Activity activity, List<CookiePermissionGroup> cookiePermissionList, OnSureClickListener onSureClickListener) {
        // Cancel here opens the quit confirmation instead of just closing the dialog.
        showRationaleDialogIsquitApp(activity, cookiePermissionList, true, onSureClickListener);
    }

    /**
     * 阐述权限弹窗
     *
     * @param activity
     * @param cookiePermissionList
     * @param isQuitApp
     */
    private static CookiePermissionGuardDialog showRationaleDialogIsquitApp(final Activity activity, List<CookiePermissionGroup> cookiePermissionList,
                                                                            final boolean isQuitApp, OnSureClickListener onSureClickListener) {
        // The listeners capture activity, isQuitApp and onSureClickListener, so each dialog keeps
        // the settings it was built with.
        CookiePermissionGuardDialog permissionGuardDialog =
                new CookiePermissionGuardShowRationaleDialog(activity, cookiePermissionList, new CookiePermissionGuardDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(CookiePermissionGuardDialog dialog) {
                        // A null dialog skips both the listener and dismiss, so onSureClick runs
                        // only when a dialog is passed in.
                        if (dialog != null) {
                            if (onSureClickListener != null) {
                                onSureClickListener.onSureClick();
                            }
                            // The listener runs before the dismiss, so it is called while the
                            // dialog is still showing.
                            dialog.dismiss();
                        }
                    }
                }, new CookiePermissionGuardDialog.OnCloseClickListener() {
                    @Override
                    public void onCancelClick(CookiePermissionGuardDialog dialog) {
                        // Dismissing first lets the confirm dialog show this same instance again
                        // later, if the user cancels the quit.
                        dialog.dismiss();
                        if (isQuitApp) {
                            openConfirmDialog(activity, dialog);
                        }
                    }
                });

        permissionGuardDialog.show();

        return permissionGuardDialog;
    }

    /**
     * 始终拒绝启动APP
     *
     * @param activity
     */
    public static void showNeverAskAgainDialog(final Activity activity, List<CookiePermissionGroup> cookiePermissionList) {
        // No callback is passed, so OK only closes the dialog and opens settings.
        showNeverAskAgainDialogIsquitApp(activity, cookiePermissionList, false, null);
    }

    public static void showNeverAskAgainDialogCancelQuitApp(final Activity activity,
                                                            List<CookiePermissionGroup> cookiePermissionList, OpenSettingCallback callback) {
        showNeverAskAgainDialogIsquitApp(activity, cookiePermissionList, true, callback);
    }

    /**
     * 始终拒绝启动APP
     *
     * @param activity
     * @param cookiePermissionList
     * @param isQuiteApp
     */
    private static CookiePermissionGuardDialog showNeverAskAgainDialogIsquitApp(final Activity activity, List<CookiePermissionGroup> cookiePermissionList,
                                                                                final boolean isQuiteApp, OpenSettingCallback callback) {
        // Unlike the rationale dialog, OK here closes the dialog even when the caller has no
        // listener, and always goes on to open settings.
        CookiePermissionGuardDialog permissionGuardDialog =
                new CookiePermissionGuardNeverAskAgainDialog(activity, cookiePermissionList, new CookiePermissionGuardDialog.OnOkClickListener() {
                    @Override
                    public void onOkClick(CookiePermissionGuardDialog dialog) {
                        // 弹窗 关闭
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Opening settings comes before the callback, so the callback runs after
                        // the settings page has been requested.
                        openSettingActivity(activity);
                        if (callback != null) {
                            callback.callback();
                        }

                    }
                }, new CookiePermissionGuardDialog.OnCloseClickListener() {
                    @Override
                    public void onCancelClick(CookiePermissionGuardDialog dialog) {
                        // 弹窗 关闭
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        // The dialog passed on may be null, and openConfirmDialog checks for that
                        // before showing it again.
                        if (isQuiteApp) {
                            openConfirmDialog(activity, dialog);
                        }
                    }
                });

        permissionGuardDialog.show();

        return permissionGuardDialog;
    }

    /**
     * 弹窗对话框
     *
     * @param activity
     * @param permissionDialog
     */
    private static void openConfirmDialog(final Activity activity, final Dialog permissionDialog) {
        // The builder is never used; the confirm view is shown in the plain Dialog created below.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View confirmDialogView = View.inflate(activity, R.layout.dialog_permission_guard_confirm, null);
        TextView titleText = confirmDialogView.findViewById(R.id.tv_title);
        titleText.setText(R.string.str_permission_confirm);
        Button btnQuit = confirmDialogView.findViewById(R.id.btn_cancel);
        TextView tv_cookie1 = confirmDialogView.findViewById(R.id.tv_cookie_1);
        TextView tv_cookie2 = confirmDialogView.findViewById(R.id.tv_cookie_2);

        // Both text links start CookieWebViewActivity with the same address under the "url" extra.
        tv_cookie1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CookieWebViewActivity.class);
                intent.putExtra("url","http://203.0.113.10/soft/%E8%BD%AF%E4%BB%B6%E8%AE%B8%E5%8F%AF%E5%8F%8A%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html");
                activity.startActivity(intent);
            }
        });
        tv_cookie2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CookieWebViewActivity.class);
                intent.putExtra("url","http://203.0.113.10/soft/%E8%BD%AF%E4%BB%B6%E8%AE%B8%E5%8F%AF%E5%8F%8A%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE.html");
                activity.startActivity(intent);
            }
        });

        // Created before the button listeners so that the cancel handler can dismiss it.
        final Dialog confirmDialog = new Dialog(activity);
        btnQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
                if (permissionDialog != null) {
                    // Cancelling closes the confirm dialog and re-shows the permission dialog.
                    permissionDialog.show();
                }

            }
        });
        // Continuing ends only the given Activity, not the whole process.
        Button btnContinue = confirmDialogView.findViewById(R.id.btn_ok);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        // The content view must be set before the window is changed, so the layout below applies
        // to this view.
        confirmDialog.setContentView(confirmDialogView);
        // 让对话框宽度是最大
        if (confirmDialog.getWindow() != null) {
            // A transparent window background lets the inflated layout draw its own background,
            // with nothing from the default dialog frame behind it.
            confirmDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // This dialog is built and shown on each call, so a new confirm dialog appears every time
        // Cancel is pressed.
        confirmDialog.show();
    }

    /**
     * 打开系统设置界面
     *
     * @param context
     */
    private static void openSettingActivity(Context context) {
        // Builds the system intent that opens the app details page for the package given in the
        // data URI.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with this app's own package name opens the page for this app, where
        // the user can grant permissions.
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    /**
     * Called when OK is pressed in the rationale dialog, before the dialog closes.
     */
    public interface OnSureClickListener {
        void onSureClick();
    }

    /**
     * 跳转到设置请求重新获取权限回调
     */
    public interface OpenSettingCallback {
        // 确认
        void callback();
    }
}
