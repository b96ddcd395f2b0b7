/*
 * Shows one coin-priced item from the exchange list's cost entries in a dialog, together with the
 * stored user phone number, and buys it with coins. The item comes in through the fragment
 * arguments and is read back when the view is created, before the texts, image and button are
 * filled. On a press, a signature over the user id and item id is requested first, and the
 * exchange call is made only from that callback, reusing the timestamp. A successful reply updates
 * only the stored coin balance, posts two refresh events, shows the message and closes the dialog.
 */
package com.garvevia.tv.dialogfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.ExchangeItemBean;
import com.garvevia.tv.bean.ExchangeListBean;
import com.garvevia.tv.event.UpDataSignInEvent;
import com.garvevia.tv.event.UpdataExchangeEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

public class ExchangeItemVipDetailDialogFragment extends DialogFragment {
    View view;
    @BindView(R.id.iv_exchange_item_detail_picture)
    ImageView ivExchangeItemDetailPicture;
    @BindView(R.id.tv_exchange_item_detail_name)
    TextView tvExchangeItemDetailName;
    @BindView(R.id.tv_exchange_item_detail_account)
    TextView tvExchangeItemDetailAccount;
    @BindView(R.id.btn_exchange_item_detail)
    Button btnExchangeItemDetail;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_exchange_item_detail_phone)
    TextView tvExchangeItemDetailPhone;

    /**
     * Filled by getArgs during onCreateView; initUI and buyItem read it afterwards.
     */
    private ExchangeListBean.CostListBean exchangeListBean;


    /**
     * Stores the item under the same key that getArgs reads back.
     */
    public static ExchangeItemVipDetailDialogFragment newInstance(ExchangeListBean.CostListBean exchangeListBean) {
        ExchangeItemVipDetailDialogFragment exchangeItemDetailDialogFragment = new ExchangeItemVipDetailDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("exchangeListBean", exchangeListBean);
        exchangeItemDetailDialogFragment.setArguments(args);
        return exchangeItemDetailDialogFragment;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_exchange_item_detail, container, false);
        // A colour of 0x00000000 is fully transparent, so the window shows no background of its
        // own.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Binding and reading the item must come before initUI, which writes into the views and
        // reads the item.
        ButterKnife.bind(this, view);
        getArgs();
        initUI();
        return view;
    }

    private void initUI() {
        tvExchangeItemDetailName.setText(exchangeListBean.getName());
        tvExchangeItemDetailAccount.setText(exchangeListBean.getInfo());
        btnExchangeItemDetail.setText(exchangeListBean.getValue()+"金币兑换");
        // Unlike the VIP-list dialog, the phone line stays visible and shows the saved phone
        // number.
        tvExchangeItemDetailPhone.setText(AppInfoSPManager.getInstance().getUserPhone());
        btnExchangeItemDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id becomes text by concatenation, matching the form used when signing.
                buyItem(exchangeListBean.getId()+"");
            }
        });

        Glide.with(getActivity()).load(exchangeListBean.getImg_url()).into(ivExchangeItemDetailPicture);
    }

    private void getArgs() {
        exchangeListBean = (ExchangeListBean.CostListBean) getArguments().getSerializable("exchangeListBean");
    }

    private void buyItem(String id) {
        // Seconds since the epoch, shared by the signing call and the request.
        long timestamp = System.currentTimeMillis() / 1000;
        // The signed text is the user id followed by the item id, so user 15 and item 3 give
        // '153'.
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + id, timestamp, getActivity(), new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                HttpApiServiceProvider.getInstance().provideApiService().exchangeItem(exchangeListBean.getId()+"", result.toString(), timestamp + "")
                        .compose(RxUtil.netWorkSchedules())
                        .subscribe(new ApiResultCallBack<ExchangeItemBean>() {
                            @Override
                            protected void onSuccess(ExchangeItemBean data, String msg) {
                                // Only a non-null payload updates state and closes the dialog;
                                // otherwise nothing visible happens.
                                if (data != null) {
                                    // Only the coin balance is stored here; the VIP fields are
                                    // left as they are.
                                    AppInfoSPManager.getInstance().setCoin(data.getCoin());
                                    EventBus.getDefault().post(new UpDataSignInEvent());
                                    EventBus.getDefault().post(new UpdataExchangeEvent());
                                    ToastManager.showToast(msg);
                                    dismiss();
                                }
                            }

                            @Override
                            protected void onFail(int code, String msg) {
                                // A refusal shows the server's text and closes the dialog.
                                ToastManager.showToast(msg);
                                dismiss();
                            }

                            @Override
                            protected void onException(Throwable throwable) {
                                // Request exceptions show a generic message and keep the dialog
                                // open.
                                ToastManager.showToast("兑换失败，请稍后重试");
                            }
                        });
            }

            // If signing fails a message is shown; nothing is sent and the dialog stays open.
            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                ToastManager.showToast("兑换失败，请稍后重试");
            }

            @Override
            public void notImplemented() {

            }
        });
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
