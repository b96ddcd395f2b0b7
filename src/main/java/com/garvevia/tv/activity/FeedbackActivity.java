/*
 * Collects user feedback. The form has a three-column grid of six fixed question categories, a
 * free-text content field and a contact field. The send button checks in order that at least one
 * category is selected, that content is filled and that contact is filled. It then serialises the
 * answers with device and user identifiers into a JSON body and posts it to the feedback endpoint.
 * ButterKnife binding in onCreate must come before initUI and initData, because both use the bound
 * views.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.FeedbackQuestionAdapter;
import com.garvevia.tv.bean.FeebackQuestionBean;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.SpacesItemBottomDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    /**
     * Set once in initData; it owns the selection state that the send button reads back through
     * getSelectQuestion.
     */
    private FeedbackQuestionAdapter adapter;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.ll_feedback_background)
    RelativeLayout llFeedbackBackground;
    @BindView(R.id.tv_feedback_wenti)
    TextView tvFeedbackWenti;
    @BindView(R.id.tv_feedback_neirong)
    TextView tvFeedbackNeirong;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.tv_feedback_liangxifangshi)
    TextView tvFeedbackLiangxifangshi;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.btn_feedback_send)
    Button btnFeedbackSend;
    @BindView(R.id.view_head)
    View viewHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    private void initUI() {
        // The header starts with the dark drawable and white back icon, but initThemeUi at the end
        // replaces the icon.
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(R.string.title_feedback);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        // Runs last, so ivLeft always ends with back_btn, overriding the icon set above.
        initThemeUi();
    }

    private void initData() {
        // The six categories carry ids 1 to 6, but only their titles are sent with the feedback.
        List<FeebackQuestionBean> beans = new ArrayList<>();
        beans.add(new FeebackQuestionBean(1,"功能建议"));
        beans.add(new FeebackQuestionBean(2,"播放问题"));
        beans.add(new FeebackQuestionBean(3,"画面问题"));
        beans.add(new FeebackQuestionBean(4,"性能问题"));
        beans.add(new FeebackQuestionBean(5,"内容问题"));
        beans.add(new FeebackQuestionBean(6,"其他问题"));
        adapter = new FeedbackQuestionAdapter(this,beans);
        // Three columns lay the six categories out in two rows. The spacing decoration uses 12dp
        // converted to pixels for the screen density.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycleView.addItemDecoration(new SpacesItemBottomDecoration(DisplayUtil.dip2px(this,12)));
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
    }

    @OnClick(R.id.tv_right)
    public void onClickSubmit() {
    }

    private void initThemeUi(){
        ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.back_btn));
    }

    @OnClick(R.id.btn_feedback_send)
    public void onViewClicked() {
        // initData always sets the adapter in onCreate, so this only guards a click arriving
        // before that.
        if(adapter == null){
            ToastManager.showToast("数据错误");
            return;
        }


        // Joins the selected titles, each followed by a comma. An empty buffer therefore means
        // nothing is selected. For example, two selections "A" and "B" give "A,B,", which is
        // trimmed to "A,B" below.
        StringBuffer sb = new StringBuffer();
        for (FeebackQuestionBean bean : adapter.getSelectQuestion()) {
            sb.append(bean.getTitle());
            sb.append(",");
        }
        if(sb.length() == 0){
            ToastManager.showToast("请选择您遇到的问题");
            return;
        }
        String content = etContent.getText().toString();
        String contact = etContact.getText().toString();
        // Each failed check shows its own toast and returns, so only the first missing input is
        // reported.
        if(TextUtils.isEmpty(content)){
            showToast("反馈内容不能为空");
            return;
        }
        if(TextUtils.isEmpty(contact)){
            showToast("联系方式不能为空");
            return;
        }
        // Request fields are all strings: qq is always empty, platform and version are fixed,
        // deviceid comes from AppUtil, and userid comes from AppInfoSPManager.
        Map<String, String> params = new HashMap<>();
        params.put("question",sb.substring(0,sb.length() - 1));
        params.put("text",content);
        params.put("qq","");
        params.put("platform","Android");
        params.put("deviceid", AppUtil.getDeviceId());
        params.put("contact",contact);
        params.put("version","1.0.2");
        params.put("userid", AppInfoSPManager.getInstance().getUserId());
        // Gson turns the map into a flat JSON object, which is sent as the body with an
        // application/json UTF-8 content type.
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The dialog is shown before subscribing, and each of the three callbacks dismisses it.
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService().feedback(requestBody).compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        showToast("反馈成功");
                        // Only a successful post closes the screen. On failure the form stays
                        // filled so the user can send again.
                        finish();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        dismissLoadingDialog();
                        showToast(throwable.getMessage());
                        // The exception path shows two toasts: the throwable's message, then the
                        // generic request_failed string.
                        Toast.makeText(FeedbackActivity.this, getResources().getString(R.string.request_failed), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
