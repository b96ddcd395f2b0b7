/*
 * Confirmation dialog for removing a video from favorites. build inflates the layout, reads the
 * videoId argument set by ConfirmCancelFavorBuilder, and wires the OK button to cancelFavor and
 * the cancel button to a plain dismiss. cancelFavor stops with a toast when there is no network;
 * otherwise it sends the cancel call on the network schedulers and, on success, failure or
 * exception alike, posts a RefreshFavorEvent with the outcome and the id, then dismisses.
 */
package com.garvevia.tv.fragment;

import android.view.View;
import android.widget.TextView;

import com.garvevia.tv.R;
import com.garvevia.tv.event.RefreshFavorEvent;
import com.garvevia.tv.fragment.dialog.BaseDialogFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.httprequest.HttpApiServiceProvider;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

/**
 * 删除收藏
 */

public class ConfirmCancelFavorFragment extends BaseDialogFragment {

    @Override
    protected Builder build(Builder builder) {
        View inflate = builder.getInflater().inflate(R.layout.dialog_confirm_cancel_favor, null);
        inflate.findViewById(R.id.tv_tip);
        TextView tvOk = (TextView) inflate.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        // Final so the click listener can capture it; a missing argument gives null, which
        // Long.parseLong later rejects with NumberFormatException.
        final String videoId = getArguments().getString("videoId");

        tvCancel.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.VISIBLE);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelFavor(videoId);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids an IllegalStateException when the dialog closes
                // after the activity has saved its state.
                dismissAllowingStateLoss();
            }
        });

        builder.setView(inflate);
        return builder;
    }

    private void cancelFavor(String videoId) {
        // Without network the dialog stays open and no event is posted.
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络");
            return;
        }

        // videoId must be a decimal number string; for example "12345" becomes 12345L.
        HttpApiServiceProvider.getInstance().provideApiService().cancelFavor(Long.parseLong(videoId))
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        //刷新favor收藏界面
                        EventBus.getDefault().post(new RefreshFavorEvent(true,videoId));
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        // Failure and exception both post isSuccess false with the same id, and
                        // the dialog closes on every outcome.
                        EventBus.getDefault().post(new RefreshFavorEvent(false,videoId));
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        EventBus.getDefault().post(new RefreshFavorEvent(false,videoId));
                        dismissAllowingStateLoss();
                    }
                });

    }
}
