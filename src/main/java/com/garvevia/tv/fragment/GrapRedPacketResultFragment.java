/*
 * Dialog that shows the result of grabbing a red packet, using an amount passed in as a float
 * argument. A positive amount is shown together with the tip. Otherwise the amount text is
 * replaced by a fixed message and the tip is hidden. Closing the dialog posts a
 * ViewPacketDismissEvent on the default EventBus.
 */
package com.garvevia.tv.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;
import com.garvevia.tv.event.ViewPacketDismissEvent;
import com.garvevia.tv.util.MyLog;

import de.greenrobot.event.EventBus;

public class GrapRedPacketResultFragment extends DialogFragment {

    /**
     * Read from the arguments; it stays 0 when there are none, and initUI treats 0 as nothing won.
     */
    private float money;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private View view;

    public static GrapRedPacketResultFragment newInstance(float money) {
        GrapRedPacketResultFragment fragment = new GrapRedPacketResultFragment();
        Bundle args = new Bundle();
        args.putFloat("money", money);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_grap_redpacket_result, container, false);
        ButterKnife.bind(this, view);
        // handleIntent has to run before initUI so that money is set when the text is built.
        handleIntent();
        initUI();
        return view;
    }


    private void handleIntent() {
        Bundle extras = getArguments();
        if (extras != null) {

            money = extras.getFloat("money");
        }

    }

    private void initUI() {
        MyLog.d("TEST-----money:" + money);
        // Formatted by String.valueOf, so 1.5f shows "1.5" and 2f shows "2.0".
        tvMoney.setText(String.valueOf(money));
        // Zero and negative amounts both take the else branch.
        if (money > 0) {
            //有钱的话提示条正常显示
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvMoney.setText("红包抢完了");
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override

    public void onDismiss(DialogInterface dialog) {
        //发送红包弹窗关闭事件
        EventBus.getDefault().post(new ViewPacketDismissEvent());
        // The event is posted before the superclass handles the dismissal.
        super.onDismiss(dialog);
    }


}
