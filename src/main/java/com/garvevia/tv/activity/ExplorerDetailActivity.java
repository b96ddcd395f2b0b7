/*
 * Shows an album screen: a header with the album name, a fixed image and text block, a
 * three-column grid of the album's videos fetched from the server, and a share button. onCreate
 * reads albumId and the name from intent extras, builds the header, fills the fixed content, then
 * requests the video list. A non-empty title from the server replaces the intent name in the
 * header. A completed share shows a toast, calls ImageUtil.shareCallback(4) and reports task "7".
 * That report first gets a signature through a MethodChannel.Result callback, then sends the task
 * id, signature and timestamp to the server, posting UpDataCoinEvent on success.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvevia.tv.App;
import com.garvevia.tv.GlideApp;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.ExploreAlbumMovieAdapter;
import com.garvevia.tv.bean.AlbumMovieListBean;
import com.garvevia.tv.bean.WolongCoinDetailBean;
import com.garvevia.tv.event.UpDataCoinEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.EncryptionUtil;
import com.garvevia.tv.util.ImageUtil;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.RecyclerHomeItemDecoration;
import com.google.gson.JsonElement;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class ExplorerDetailActivity extends BaseActivity {
    @BindView(R.id.fl_explore_detail)
    FrameLayout flExploreDetail;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.rl_explore_detail_background)
    RelativeLayout rlExploreDetailBackground;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Bound to iv_right2 despite the field name; it is the header icon that initUI sets to the
     * share drawable.
     */
    @BindView(R.id.iv_right2)
    ImageView ivRight;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.view_movie_list)
    RecyclerView viewMovieList;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    /**
     * Read from the "albumId" extra; it stays null when there are no extras and is passed as-is to
     * albumMovieList.
     */
    private String albumId;
    private String albumName;
    private ArrayList<AlbumMovieListBean.VideoListBean> movies;
    private static List<WolongCoinDetailBean> beans;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_detail);
        ButterKnife.bind(this);

        // albumName must be read before initUI uses it for the title
        handleIntent();
        initUI();
        initData();
        getMovies();
    }

    private void initUI() {
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty name leaves the title blank until the server response may supply one.
        if (TextUtils.isEmpty(albumName)) {
            tvTitle.setText("");
        } else {
            tvTitle.setText(albumName);
        }
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_share);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShare();
            }
        });
        // Runs last, so the theme colours override the white-on-background header set above.
        initThemeUi();
    }

    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            albumId = bundle.getString("albumId");
            albumName = bundle.getString("name");
        }
    }

    /**
     * Fills the image and text with fixed values that do not depend on albumId; circleCrop shows
     * the image as a circle.
     */
    private void initData() {
        GlideApp.with(this)
                .load(Config.route("https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=2347394988,3363611946&fm=58&bpow=500&bpoh=725"))
                .circleCrop()
                .into(ivImage);

        tvName.setText("周星驰到底是个什么样的人");
        tvDesc.setText("周星驰是一个传奇人物,关于他本人有很多矛盾性,好多人对他的评价都很极端。当年有一段时间所有的娱乐头条都指向周");
    }

    private void getMovies() {
        HttpApiServiceProvider.getInstance()
                .provideApiService()
                .albumMovieList(albumId)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<AlbumMovieListBean>() {
                    @Override
                    protected void onSuccess(AlbumMovieListBean data, String msg) {
                        // The server title wins over the intent name, but only when it is
                        // non-empty.
                        if (!TextUtils.isEmpty(data.getAlbumTitle())) {
                            tvTitle.setText(data.getAlbumTitle());
                        }
                        // The returned list is cast to ArrayList to fit the field's type before
                        // being handed to the adapter.
                        movies = (ArrayList<AlbumMovieListBean.VideoListBean>) data.getVideoList();
                        setData();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        ExplorerDetailActivity.this.showToast(msg);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        throwable.printStackTrace();
                        showToast("加载失败，请检查网络");
                    }
                });
    }

    private void setData() {
        // Three columns. The decoration gets 2dp and 1dp spacings converted to pixels, and a
        // column count of 3 to match the span count.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ExplorerDetailActivity.this, 3);
        viewMovieList.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(this, 2), DisplayUtil.dip2px(this, 1), 3));
        viewMovieList.setLayoutManager(gridLayoutManager);
        viewMovieList.setAdapter(new ExploreAlbumMovieAdapter(this, movies));
    }

    /**
     * The shared link uses the launcher icon as its thumbnail and albumName from the intent as its
     * title, not the server title. The share panel offers only the two WeChat targets listed.
     */
    @OnClick(R.id.iv_share)
    public void onClickShare() {
        UMImage image = new UMImage(this, R.drawable.ic_launcher);
        UMWeb web = new UMWeb("https://video.example");
        web.setTitle(albumName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription("示例视频-高清影视大全");//描述
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastManager.showToast("分享成功");
                        ImageUtil.shareCallback(4);
                        // The reward flow runs only on a reported success; cancel only shows a
                        // toast and errors are ignored.
                        taskFinish();
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastManager.showToast("取消分享");
                    }
                })
                .open();
    }

    private void taskFinish() {
        // Seconds since the epoch. The same value goes into the signature and into the request, so
        // both describe the same moment.
        long ts = System.currentTimeMillis() / 1000;
        // The signed input is the user id followed by the task id: a user id of "123" gives
        // "1237".
        EncryptionUtil.getInstance().getTaskEncryption(AppInfoSPManager.getInstance().getUserId() + "7", ts, this, new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object result) {
                // The callback result's string form is used as the signature for the server call.
                taskFinish(result.toString(), ts);
            }

            @Override
            public void error(String errorCode, @Nullable String errorMessage, @Nullable Object errorDetails) {

            }

            @Override
            public void notImplemented() {

            }
        });
    }

    /**
     * Sends the completed-task report. On success it posts UpDataCoinEvent so coin displays
     * elsewhere refresh; failures are ignored.
     */
    private void taskFinish(String sign, long ts) {
        HttpApiServiceProvider
                .getInstance()
                .provideApiService()
                .taskFinish("7", sign, ts)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        EventBus.getDefault().post(new UpDataCoinEvent());
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onException(Throwable throwable) {

                    }
                });
    }

    /**
     * Theme 0 keeps the default header. Theme 1 switches the header and page background to white,
     * with a black title and the dark back icon. Other values change nothing.
     */
    private void initThemeUi() {
        if (App.theme != 0) {
            if (App.theme == 1) {
                layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
                ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.back_btn));
                tvTitle.setTextColor(getResources().getColor(R.color.black));
                rlExploreDetailBackground.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }
}
