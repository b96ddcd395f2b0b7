/*
 * A bottom sheet for the daily sign-in that shows a calendar grid and a reward summary, and lets
 * the user sign in. Opening it loads the check-in list from the server and builds the grid
 * adapter. Pressing the button first asks EncryptionUtil for a signature over the user id and a
 * seconds timestamp. It then sends both to the sign-in endpoint. On an "ok" reply it stores the
 * signed-in flag and the new coin total, refreshes the grid and posts two EventBus events so other
 * screens can update. The list response and adapter kept in fields are shared between the load and
 * the sign-in reply.
 */
package com.garvevia.tv.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.SignInListAdapter;
import com.garvevia.tv.bean.SignInBean;
import com.garvevia.tv.bean.SignInListBean;
import com.garvevia.tv.event.UpDataSignInEvent;
import com.garvevia.tv.event.UpdataMissionEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.RxUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

public class SignInBottomDialogFragment extends BottomSheetDialogFragment {
    @BindView(R.id.rv_sign_in_detail_list)
    RecyclerView rvSignInDetailList;
    @BindView(R.id.tv_sign_in_detail_day)
    TextView tvSignInDetailDay;
    @BindView(R.id.tv_sign_in_detail_day2)
    TextView tvSignInDetailDay2;
    @BindView(R.id.btn_sign_in)
    Button btnSignIn;
    @BindView(R.id.tv_sign_in_detail_lixu)
    TextView tvSignInDetailLixu;
    View view;
    /**
     * Set only by a successful list load. The sign-in reply reuses its streak value for the streak
     * label.
     */
    SignInListBean signInListBean;//签到列表数据
    /**
     * Created in the list callback. The sign-in reply swaps its data only when the list has
     * loaded.
     */
    SignInListAdapter signInListAdapter;


    public static SignInBottomDialogFragment newInstance() {
        SignInBottomDialogFragment signInBottomDialogFragment = new SignInBottomDialogFragment();
        return signInBottomDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the custom bottom-sheet theme. It must happen in onCreate, before the dialog is
        // built.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialogfragment_sign_in_detail, container, false);
        // Binding must come before initUI, because initUI and the network callbacks write to the
        // bound views.
        ButterKnife.bind(this, view);

        initUI();
        return view;
    }

    private void initUI() {
        // A locally stored flag disables the button at once, before any server data arrives.
        if (AppInfoSPManager.getInstance().getisSignIn()){
            btnSignIn.setText("已签到");
            btnSignIn.setClickable(false);
        }
        getSignInDetail();

    }

    private void getSignInDetail() {
        HttpApiServiceProvider.getInstance().provideApiService()
                .getSignList()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<SignInListBean>() {
                    @Override
                    protected void onSuccess(SignInListBean data, String msg) {
                        signInListBean = data;
                        signInListAdapter = new SignInListAdapter(signInListBean.getCheckInList());
                        // Seven cells per row. The layout manager is attached only once data
                        // arrives, so the grid stays empty until then.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
                        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                        rvSignInDetailList.setLayoutManager(gridLayoutManager);
                        rvSignInDetailList.setAdapter(signInListAdapter);
                        tvSignInDetailDay.setText(String.valueOf(signInListBean.getSignCount()) + "天");//已签到天数
                        tvSignInDetailDay2.setText(String.valueOf(signInListBean.getCoinRec()));
                        // The streak count is inserted between the two fixed text parts of the
                        // label.
                        tvSignInDetailLixu.setText("连续"+signInListBean.getDayRec()+"天签到领");

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        showToast(null);
                    }
                });
    }

    private void showToast(@Nullable String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text != null ? text : "请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void signIn(String sign, long time) {
        HttpApiServiceProvider.getInstance().provideApiService()
                .signIn(sign, time)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<SignInBean>() {
                    @Override
                    protected void onSuccess(SignInBean data, String msg) {
                        // Only the exact message "ok" counts as success. Any other message leaves
                        // the stored state and the views unchanged.
                        if (msg.equals("ok")){
                            AppInfoSPManager.getInstance().setIsSignIn(true);//保存已签到
                            // The new balance is the stored coin count plus the reply's addCoin.
                            // For example, 120 stored plus 10 added stores 130.
                            AppInfoSPManager.getInstance().setCoin(AppInfoSPManager.getInstance().getCoin() + data.getAddCoin());//刷新金币
                            btnSignIn.setText("已签到");
                            btnSignIn.setClickable(false);
                            if (signInListAdapter != null) {
                                signInListAdapter.setList(data.getCheckInList());
                                signInListAdapter.notifyDataSetChanged();
                            }
                            tvSignInDetailDay.setText(data.getSignCount() + "天");//已签到天数
                            // The streak value comes from the earlier list response, not from this
                            // reply.
                            if (signInListBean != null) {
                                tvSignInDetailLixu.setText("连续"+signInListBean.getDayRec()+"天签到领");
                            }
                            // Both events are posted only after local storage is updated, so
                            // subscribers that read AppInfoSPManager see the new values.
                            EventBus.getDefault().post(new UpDataSignInEvent());
                            EventBus.getDefault().post(new UpdataMissionEvent());
                        }

                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        showToast(null);
                    }
                });

    }

    @OnClick(R.id.btn_sign_in)
    public void onViewClicked() {
        // The timestamp is in whole seconds, for example 12,345,678 ms becomes 12,345. It is
        // captured once, so the value signed is the same value sent.
        long timestamp = System.currentTimeMillis()/1000;
        // The user id is turned into a string by concatenating it with an empty string. The
        // signature comes back asynchronously through the Flutter MethodChannel result callback.
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId()+"",timestamp,getActivity(), new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                // The signature is the result's string form and is paired with the captured
                // timestamp.
                signIn(result.toString(),timestamp);
            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {
                showToast(errorMessage);
            }

            @Override
            public void notImplemented() {

            }
        });
    }
}
