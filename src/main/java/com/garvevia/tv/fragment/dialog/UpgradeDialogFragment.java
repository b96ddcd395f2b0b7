/*
 * Upgrade prompt built on BaseDialogFragment's builder. It reads an UpgradeData from the "data"
 * argument, shows its description, and hides cancel when the upgrade is forced. OK opens the
 * upgrade URL through an ACTION_VIEW intent but does not dismiss, so a forced prompt stays up.
 */
package com.garvevia.tv.fragment.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.garvevia.tv.R;
import com.garvevia.tv.bean.UpgradeData;

public class UpgradeDialogFragment extends BaseDialogFragment {

    @Override
    protected Builder build(Builder initialBuilder) {
        View view = initialBuilder.getInflater().inflate(R.layout.dialog_upgrade, null);

        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        // getArguments must not be null here, or this line throws before any view is set.
        final UpgradeData msg = (UpgradeData) getArguments().getSerializable("data");
        if (msg != null) {
            tvTip.setText(msg.getDesc());

            // Force 1 hides cancel with INVISIBLE, which keeps its space in the layout. Force 0
            // shows both buttons. Any other value leaves the layout's defaults.
            if (msg.getForce() == 1) {
                tvCancel.setVisibility(View.INVISIBLE);
                tvOk.setVisibility(View.VISIBLE);
            } else if (msg.getForce() == 0) {
                tvCancel.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.VISIBLE);
            }

        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开外部浏览器
                Intent outSideIntent = new Intent();
                // This string is the value of Intent.ACTION_VIEW, so the system picks an app, such
                // as a browser, to open the URL.
                outSideIntent.setAction("android.intent.action.VIEW");
                // Reads the data captured when build ran, so a tap needs the "data" argument to
                // have been present.
                outSideIntent.setData(Uri.parse(msg.getUrl()));
                getActivity().startActivity(outSideIntent);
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

}
