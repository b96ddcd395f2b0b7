/*
 * Shows one exchangeable item in a dialog and trades the user's coins for it. The item arrives
 * through the fragment arguments; onCreateView binds the views, reads the item back and fills the
 * texts, image and button. Pressing the button first asks EncryptionUtil for a signature over the
 * user id and item id, and sends the exchange request with the same timestamp only inside that
 * callback. A successful reply stores the new coin and VIP values, posts two refresh events, shows
 * the message and closes the dialog.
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

public class ExchangeItemDetailDialogFragment extends DialogFragment {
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
     * Set by getArgs; it is null before onCreateView runs, and initUI and buyItem both read it.
     */
    private ExchangeListBean.VipListBean exchangeListBean;


    /**
     * The Bundle key must match the one getArgs reads; arguments are kept if the system recreates
     * the fragment.
     */
    public static ExchangeItemDetailDialogFragment newInstance(ExchangeListBean.VipListBean exchangeListBean) {
        ExchangeItemDetailDialogFragment exchangeItemDetailDialogFragment = new ExchangeItemDetailDialogFragment();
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
        // Fully transparent window background, so only the layout itself is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Views must be bound and the item read before initUI writes to them, so these three calls
        // keep this order.
        ButterKnife.bind(this, view);
        getArgs();
        initUI();
        return view;
    }

    private void initUI() {
        tvExchangeItemDetailName.setText(exchangeListBean.getName());
        tvExchangeItemDetailAccount.setText(exchangeListBean.getInfo());
        // The label is the coin price followed by the suffix; a value of 500 reads '500金币兑换'.
        btnExchangeItemDetail.setText(exchangeListBean.getValue()+"金币兑换");
        // No phone number is shown for this kind of item.
        tvExchangeItemDetailPhone.setVisibility(View.GONE);
        btnExchangeItemDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyItem(exchangeListBean.getId()+"");
            }
        });

        Glide.with(getActivity()).load(exchangeListBean.getImg_url()).into(ivExchangeItemDetailPicture);
    }

    private void getArgs() {
        exchangeListBean = (ExchangeListBean.VipListBean) getArguments().getSerializable("exchangeListBean");
    }

    private void buyItem(String id) {
        // Whole seconds; the same value is passed to the signer and sent with the request.
        long timestamp = System.currentTimeMillis() / 1000;
        // Signs the user id and item id joined as text, so user 42 and item 7 give '427'; the
        // outcome arrives later in this callback.
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + id, timestamp, getActivity(), new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                HttpApiServiceProvider.getInstance().provideApiService().exchangeItem(exchangeListBean.getId()+"", result.toString(), timestamp + "")
                        .compose(RxUtil.netWorkSchedules())
                        .subscribe(new ApiResultCallBack<ExchangeItemBean>() {
                            @Override
                            protected void onSuccess(ExchangeItemBean data, String msg) {
                                // A null payload does nothing at all: nothing is stored, no
                                // message shows and the dialog stays open.
                                if (data != null) {
                                    // Stores the balance and the VIP status and period from the
                                    // reply, then tells listeners to refresh sign-in and exchange
                                    // data.
                                    AppInfoSPManager.getInstance().setCoin(data.getCoin());
                                    AppInfoSPManager.getInstance().setUserVip(data.getVip());
                                    AppInfoSPManager.getInstance().setUserVipEnd(data.getVipEnd());
                                    AppInfoSPManager.getInstance().setUserVipStart(data.getVipStart());
                                    EventBus.getDefault().post(new UpDataSignInEvent());
                                    EventBus.getDefault().post(new UpdataExchangeEvent());
                                    ToastManager.showToast(msg);
                                    dismiss();
                                }
                            }

                            @Override
                            protected void onFail(int code, String msg) {
                                // The server's refusal message is shown and the dialog closes.
                                ToastManager.showToast(msg);
                                dismiss();
                            }

                            @Override
                            protected void onException(Throwable throwable) {
                                // A request exception shows a generic retry message and leaves the
                                // dialog open.
                                ToastManager.showToast("兑换失败，请稍后重试");
                            }
                        });
            }

            // A signing failure shows a message; the request is never sent and the dialog
            // stays open.
            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                ToastManager.showToast("兑换失败，请稍后重试");
            }

            // Nothing happens if the signing channel has no implementation for the call.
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
