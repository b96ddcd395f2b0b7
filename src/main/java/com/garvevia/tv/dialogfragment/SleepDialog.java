/*
 * A full-screen, opaque black dialog with no title that closes only when its root layout is
 * tapped. Touches outside the dialog do not dismiss it.
 */
package com.garvevia.tv.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;

public class SleepDialog extends Dialog {
    public SleepDialog( Context context) {
        super(context, R.style.dialog_style);
        // The context is cast to Activity, so this dialog must be created with an Activity
        // context.
        setOwnerActivity((Activity) context);
    }

    @BindView(R.id.rl_dialog_sleep)
    RelativeLayout rlDialogSleep;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the no-title feature has to happen before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sleep);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xff000000));
        // The window is stretched to fill the screen so the black background covers everything.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        super.show();
    }


    @OnClick(R.id.rl_dialog_sleep)
    public void onViewClicked() {
        this.dismiss();
    }


}
