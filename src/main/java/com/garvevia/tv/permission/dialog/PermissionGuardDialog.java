/*
 * Builds its view in onCreate from the resource ids and the group list that the constructor
 * stored, adding one inflated row per group. The constructor is protected, so dialogs come from
 * subclasses that fix the title, message and OK text. The buttons never dismiss the dialog
 * themselves; each passes the dialog to its listener, which has to dismiss it.
 */
package com.garvevia.tv.permission.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garvevia.tv.R;
import com.garvevia.tv.permission.bean.PermissionGroup;

import java.util.List;

/**
 * Dialog that explains permissions: a title, a message, one row (icon, name, reason) per
 * permission group, and cancel / OK buttons that call the given listeners with the dialog. It
 * cannot be closed with the back key or an outside tap, so one of the two buttons decides. The
 * subclasses supply the texts for the rationale and the never-ask-again cases.
 */
public class PermissionGuardDialog extends android.app.Dialog {

    /**
     * Stored by reference and first read in onCreate, so changes made to the list before the
     * dialog is shown appear in it.
     */
    private final List<PermissionGroup> permissionGroups;
    /**
     * String resource ids, resolved by setText when the view is built.
     */
    private final int titleRes;
    private final int messageRes;
    private final int okRes;
    private final OnOkClickListener onOkClickListener;
    private final OnCloseClickListener onCloseClickListener;

    protected PermissionGuardDialog(@NonNull Context context, List<PermissionGroup> permissionGroups,
                                    int titleRes, int messageRes, int okRes,
                                    OnOkClickListener onOkClickListener,
                                    OnCloseClickListener onCloseClickListener) {
        super(context, R.style.dialog_style);
        this.permissionGroups = permissionGroups;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.okRes = okRes;
        this.onOkClickListener = onOkClickListener;
        this.onCloseClickListener = onCloseClickListener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android throws if a window feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_guard);
        if (getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ((TextView) findViewById(R.id.tv_permission_guard_title)).setText(titleRes);
        ((TextView) findViewById(R.id.tv_permission_guard_message)).setText(messageRes);

        LinearLayout groupsLayout = findViewById(R.id.ll_permission_guard_groups);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A null list shows the dialog with no rows.
        if (permissionGroups != null) {
            for (PermissionGroup group : permissionGroups) {
                // Passing the parent with false gives the row the parent's layout params without
                // attaching it; addView attaches it afterwards.
                View row = inflater.inflate(R.layout.item_permission_guard_group, groupsLayout, false);
                ((ImageView) row.findViewById(R.id.iv_permission_guard_icon)).setImageResource(group.getIconRes());
                ((TextView) row.findViewById(R.id.tv_permission_guard_name)).setText(group.getName());
                ((TextView) row.findViewById(R.id.tv_permission_guard_desc)).setText(group.getDesc());
                groupsLayout.addView(row);
            }
        }

        Button btnOk = findViewById(R.id.btn_permission_guard_ok);
        // Only the OK text varies; the cancel button's text is not set here.
        btnOk.setText(okRes);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener this button does nothing, and because the dialog cannot be
                // cancelled it stays on screen.
                if (onOkClickListener != null) {
                    onOkClickListener.onOkClick(PermissionGuardDialog.this);
                }
            }
        });
        findViewById(R.id.btn_permission_guard_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like OK: the listener gets this dialog and decides whether to dismiss it.
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCancelClick(PermissionGuardDialog.this);
                }
            }
        });
    }

    public interface OnOkClickListener {
        void onOkClick(PermissionGuardDialog dialog);
    }

    public interface OnCloseClickListener {
        void onCancelClick(PermissionGuardDialog dialog);
    }
}
