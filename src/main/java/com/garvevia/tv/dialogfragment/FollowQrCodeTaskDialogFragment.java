/*
 * Shows a dialog that describes one follow task and lets the user submit an account name for it.
 * The task comes from the serialized bean in the dialog's arguments. A button click first asks
 * EncryptionUtil for a signature built from the user id, the bean id and the current time in
 * seconds. Only when that callback succeeds is the follow request sent, carrying the bean id, the
 * typed text, the signature and the same time. A server answer reaching onSuccess posts
 * UpdataMissionEvent and closes the dialog.
 */
package com.garvevia.tv.dialogfragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.FollowOfficalAccountBean;
import com.garvevia.tv.event.UpdataMissionEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

/**
 * 关注订阅任务弹窗
 */
public class FollowQrCodeTaskDialogFragment extends DialogFragment {


    @BindView(R.id.iv_exchange_item_detail_picture)
    ImageView ivExchangeItemDetailPicture;
    @BindView(R.id.tv_exchange_item_detail_name)
    TextView tvExchangeItemDetailName;
    @BindView(R.id.tv_exchange_item_detail_rec)
    TextView tvExchangeItemDetailRec;
    @BindView(R.id.tv_exchange_item_detail_account)
    EditText tvExchangeItemDetailAccount;
    @BindView(R.id.btn_exchange_item_detail)
    Button btnExchangeItemDetail;
    @BindView(R.id.iv_close)
    ImageView ivClose;


    /**
     * Holds the inflated layout, which is the root ButterKnife binds to and the view onCreateView
     * returns.
     */
    View view;

    /**
     * Filled from the arguments in getArgs and read by initUI and by every request, so it stays
     * null until onCreateView has run.
     */
    private FollowOfficalAccountBean followOfficalAccountBean;


    /**
     * Puts the bean in the arguments Bundle under the key getArgs reads, so the fragment framework
     * restores it when the dialog is recreated.
     */
    public static FollowQrCodeTaskDialogFragment newInstance(FollowOfficalAccountBean followOfficalAccountBean) {
        FollowQrCodeTaskDialogFragment exchangeItemDetailDialogFragment = new FollowQrCodeTaskDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("followOfficalAccountBean", followOfficalAccountBean);
        exchangeItemDetailDialogFragment.setArguments(args);
        return exchangeItemDetailDialogFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_follow_qrcode_task_detail, container, false);
        // A fully transparent window background lets only the layout's own shape show instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        ButterKnife.bind(this, view);

        // Must run before initUI, which reads the bean's title, text and image URL.
        getArgs();

        initUI();

        return view;
    }

    private void initUI() {

        tvExchangeItemDetailName.setText(followOfficalAccountBean.getTitle());
        tvExchangeItemDetailRec.setText(followOfficalAccountBean.getRec());
        Glide.with(getContext()).load(followOfficalAccountBean.getImgUrl()).into(ivExchangeItemDetailPicture);

        // The click goes straight to buyItem with no check of the account field, so an empty field
        // is sent as an empty string.
        btnExchangeItemDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyItem();

            }
        });

    }


    private void getArgs() {
        followOfficalAccountBean = (FollowOfficalAccountBean) getArguments().getSerializable("followOfficalAccountBean");
    }

    private void buyItem() {


        // Whole seconds since the epoch, e.g. 1,700,000,123,456 ms becomes 1,700,000,123. The same
        // value goes into both the signature and the request, so the two carry one time.
        long nowTime = System.currentTimeMillis() / 1000;
        // The signature arrives asynchronously through a MethodChannel.Result, so the request is
        // built only inside success. The account text is read at that moment, not at click time.
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + followOfficalAccountBean.getId(), nowTime, getActivity(),
                new MethodChannel.Result() {
                    @Override
                    public void success(@Nullable Object o) {


                        HttpApiServiceProvider.getInstance().provideApiService().followOfficialAccount(
                                followOfficalAccountBean.getId(), tvExchangeItemDetailAccount.getText().toString(), o.toString(), nowTime)
                                .compose(RxUtil.netWorkSchedules())
                                .subscribe(new ApiResultCallBack<JsonElement>() {
                                    @Override
                                    protected void onSuccess(JsonElement data, String msg) {


                                        // Only the message "ok" gives the success toast, yet any
                                        // response reaching onSuccess still posts the event and
                                        // closes the dialog.
                                        if (msg.equals("ok")) {
                                            Toast.makeText(getContext(), "成功", Toast.LENGTH_SHORT).show();

                                        } else {
                                            Toast.makeText(getContext(), "失 败", Toast.LENGTH_SHORT).show();
                                        }

                                        // Posted for both toast outcomes, so listeners reload
                                        // mission data whenever the server answered through
                                        // onSuccess.
                                        EventBus.getDefault().post(new UpdataMissionEvent());
                                        dismiss();

                                    }

                                    // A failure shows the server's message and an exception a
                                    // failure toast; the dialog stays open and no event is posted.
                                    @Override
                                    protected void onFail(int code, String msg) {
                                        ToastManager.showToast(msg);
                                    }

                                    @Override
                                    protected void onException(Throwable e) {
                                        ToastManager.showToast("失 败");
                                    }
                                });

                    }

                    @Override
                    public void error(String s, @Nullable String s1, @Nullable Object o) {
                        // If the signature cannot be produced, no request is made and the dialog
                        // stays open.
                        ToastManager.showToast("失 败");
                    }

                    // An unimplemented channel call ends silently: no toast, no request, and the
                    // dialog is left open.
                    @Override
                    public void notImplemented() {

                    }
                });
    }



    /**
     * The close icon dismisses without sending anything or posting an event.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
