/*
 * Full-screen dialog where the user asks for a missing movie to be added. The name comes in
 * through the "key" argument and fills the name field, and a FanqieCaptch image is shown beside
 * it. The submit button compares the typed code with the captcha's code. On a match, asd sends
 * movieFeedBack with the key at most once, then closes the dialog after two seconds. On a
 * mismatch, it draws a new captcha and shows the error text. Colours are set to the light look by
 * initThemeUi, whatever theme the app uses.
 */
package com.garvevia.tv.fragment.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.httprequest.HttpApiServiceProvider;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.FanqieCaptch;
import com.google.gson.JsonElement;

public class AddMovieFeedBackDialogFragment extends FullSceneBaseDialogFragment {

    @BindView(R.id.iv_captch)
    ImageView ivCaptch;
    @BindView(R.id.et_moview_feedback_moviename)
    EditText etMoviewFeedbackMoviename;
    @BindView(R.id.et_moview_feedback_code)
    EditText etMoviewFeedbackCode;
    @BindView(R.id.ll_movie_feedback_background)
    LinearLayout llMovieFeedbackBackground;
    @BindView(R.id.tv_movie_feedback_pianyuan)
    TextView tvMovieFeedbackPianyuan;
    @BindView(R.id.tv_movie_feedback_yanzhengma)
    TextView tvMovieFeedbackYanzhengma;
    @BindView(R.id.tv_movie_feedback_yanzhengmacuowu)
    TextView tvMovieFeedbackYanzhengmacuowu;
    @BindView(R.id.tv_feedback)
    Button tvFeedback;
    /**
     * Set in onViewCreated, so it is null until the view exists. Both click branches read it.
     */
    FanqieCaptch fanqieCaptch;

    /**
     * Set to true before the request goes out and never reset. Later correct submissions on the
     * same instance do nothing, including during the two seconds before dismissal.
     */
    private boolean isSend = false;

    /**
     * Keeps the key in the arguments bundle, so it outlasts re-creation of the fragment, which a
     * plain field would not.
     */
    public static AddMovieFeedBackDialogFragment newInstance(String key) {

        AddMovieFeedBackDialogFragment addMovieFeedBackDialogFragment = new AddMovieFeedBackDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        addMovieFeedBackDialogFragment.setArguments(bundle);
        return addMovieFeedBackDialogFragment;
    }

    /**
     * Null when there are no arguments or no "key" entry. It is both the text shown in the name
     * field and the payload of the request; edits made in the field are not read back.
     */
    String key;

    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_movie_feedback;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key");
        }
        etMoviewFeedbackMoviename.setText(key);
        // The captcha has to exist before any click, because both click branches call into it.
        fanqieCaptch = FanqieCaptch.getInstance();
        ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
        initThemeUi();
    }

    @OnClick({R.id.iv_captch, R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_captch:
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
                    }
                });
                break;
            case R.id.tv_feedback:
                // An exact, case-sensitive equals. For example, if getCode returned "aB3d", typing
                // "ab3d" would count as wrong and take the else branch.
                if (etMoviewFeedbackCode.getText().toString().equals(fanqieCaptch.getCode())) {
                    if (!isSend) {
                        asd();
                    }
                } else {
                    // A wrong code replaces the captcha image and reveals the error label. No code
                    // here hides the label again.
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            ivCaptch.setImageBitmap(fanqieCaptch.createBitmap());
                            tvMovieFeedbackYanzhengmacuowu.setVisibility(View.VISIBLE);
                        }
                    });
                }
                break;
        }
    }

    /**
     * Sends the feedback request with the argument key on the schedulers chosen by
     * RxUtil.netWorkSchedules. The three callbacks only show toasts, so success and failure close
     * the dialog in the same way.
     */
    public void asd() {
        isSend = true;
        HttpApiServiceProvider.getInstance().provideApiService()
                .movieFeedBack(key)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        // The toasts use the app's context, as the dialog may already be dismissed.
                        ToastManager.showToast("反馈成功,请10分钟后再来搜索");
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ToastManager.showToast("反馈失败");
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        ToastManager.showToast("反馈失败");
                    }
                });
        // The dismiss timer starts at once, not after the reply, so a slow reply may arrive after
        // the dialog is gone; the app may be in the background, or the screen closed, by then.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // isAdded skips the dismiss if the dialog has already been closed within the 2000
                // ms.
                if (isAdded()) {
                    dismissAllowingStateLoss();
                }
            }
        }, 2000);

    }

    /**
     * Applies white backgrounds and opaque black text, 0xff000000 in ARGB, to the form views. It
     * is called from onViewCreated after the views are bound.
     */
    private void initThemeUi() {
        llMovieFeedbackBackground.setBackground(getResources().getDrawable(R.drawable.bg_white_choose_theme));
        tvMovieFeedbackPianyuan.setTextColor(0xff000000);
        tvMovieFeedbackYanzhengma.setTextColor(0xff000000);
        etMoviewFeedbackCode.setBackground(getResources().getDrawable(R.drawable.bg_white_feedback_movie));
        etMoviewFeedbackMoviename.setBackground(getResources().getDrawable(R.drawable.bg_white_feedback_movie));
        etMoviewFeedbackMoviename.setTextColor(0xff000000);
        etMoviewFeedbackCode.setTextColor(0xff000000);
        ivCaptch.setBackground(getResources().getDrawable(R.drawable.bg_white_feedback_movie));
    }
}
