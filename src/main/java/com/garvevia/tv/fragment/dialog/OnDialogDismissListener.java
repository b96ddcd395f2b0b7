/*
 * One-method callback interface that implementers use to react when a dialog closes.
 */
package com.garvevia.tv.fragment.dialog;

/**
 * 当弹窗dismiss时回调该接口
 */

public interface OnDialogDismissListener {

    void dialogDismiss();
}
