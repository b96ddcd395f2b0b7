/*
 * Yes/no dialog built on BaseDialogFragment's builder. build inflates the confirm layout, shows
 * both buttons and sets the view on the builder it was given. Both buttons dismiss the dialog, and
 * OK then calls the listener if one is set. The tip text is not set here, so it stays as the
 * layout provides it.
 */
package com.garvevia.tv.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import com.garvevia.tv.R;

public class ConfirmDialogFragment extends BaseDialogFragment {
    /**
     * A plain field, so it is not restored if the fragment is re-created. In that case OK only
     * dismisses.
     */
    private OnOKClickListener listener;

    @Override
    protected Builder build(final Builder initialBuilder) {
        View view = initialBuilder.getInflater().inflate(R.layout.dialog_confirm, null);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then notifies the listener. With no listener set, OK behaves
                // like cancel.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        initialBuilder.setView(view);
        return initialBuilder;
    }

    /**
     * Must be called before the user taps OK, because the click reads the field at that moment.
     */
    public void setOnOKClickListener(OnOKClickListener listener) {
        this.listener = listener;
    }

    public interface OnOKClickListener {
        void onOkClick();
    }
}
