/*
 * Shows one recommended album: a header with the album name and a share icon, a block with a fixed
 * image, name and description, and a three-column grid of the album's videos. onCreate reads
 * albumId and name from the intent extras, builds the header, fills the fixed block, then calls
 * recommendMovieList(albumId). The response may replace the title, and it supplies the list that
 * setData hands to ExploreAlbumMovieAdapter. Sharing builds a web link titled with the intent's
 * album name and offers two targets through the Umeng ShareAction. The header colours follow
 * App.theme, which is applied at the end of initUI.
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
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.DisplayUtil;
import com.garvevia.tv.util.ImageUtil;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.RecyclerHomeItemDecoration;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐全部电影
 */

public class RecommendDetailActivity extends BaseActivity {

    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right2)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.fl_explore_detail)
    FrameLayout flExploreDetail;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.view_movie_list)
    RecyclerView viewMovieList;
    private static List<WolongCoinDetailBean> beans;
    @BindView(R.id.rl_explore_detail_background)
    RelativeLayout rlExploreDetailBackground;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Taken from the "name" extra and null when no extras were passed; used both as the first
     * title and as the share title.
     */
    private String albumName;
    /**
     * Sent to recommendMovieList; stays null when the intent carries no extras.
     */
    private String albumId;
    /**
     * Filled from the server response; null until getMovies succeeds.
     */
    private ArrayList<AlbumMovieListBean.VideoListBean> movies;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_detail);
        ButterKnife.bind(this);
        // read the extras first so the title can use the album name
        handleIntent();
        initUI();
        initData();
        getMovies();
    }

    private void initUI() {
        // Default dark header with white back icon and title; initThemeUi may override these
        // afterwards.
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty name leaves a blank title until the server supplies one.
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
        // Called last so the theme colours override the defaults set above.
        initThemeUi();
    }

    private void handleIntent() {
        // Missing extras leave albumId and albumName null instead of failing.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            albumId = extras.getString("albumId");
            albumName = extras.getString("name");
        }

    }

    /**
     * This block's image, name and description are fixed and do not depend on albumId or on the
     * server response.
     */
    private void initData() {
        GlideApp.with(this).load(Config.route("https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=2347394988,3363611946&fm=58&bpow=500&bpoh=725")).circleCrop().into(ivImage);
        tvName.setText("周星驰到底是个什么样的人");
        tvDesc.setText("周星驰是一个传奇人物,关于他本人有很多矛盾性,好多人对他的评价都很极端。当年有一段时间所有的娱乐头条都指向周");
    }

    private void getMovies() {
        HttpApiServiceProvider.getInstance().provideApiService().recommendMovieList(albumId)
                .compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<AlbumMovieListBean>() {
            @Override
            protected void onSuccess(AlbumMovieListBean data, String msg) {
                // A non-empty server title replaces the intent name; an empty one keeps it.
                if (!TextUtils.isEmpty(data.getAlbumTitle())) {
                    tvTitle.setText(data.getAlbumTitle());
                }
                // The cast requires getVideoList to return an ArrayList at runtime; any other List
                // type throws ClassCastException here.
                movies = (ArrayList<AlbumMovieListBean.VideoListBean>) data.getVideoList();
                setData();
            }

            @Override
            protected void onFail(int code, String msg) {
                showToast(msg);
            }

            @Override
            protected void onException(Throwable throwable) {
                throwable.printStackTrace();
                showToast("加载失败，请检查网络");
            }
        });
    }

    /**
     * Runs once per successful response. Each call adds another item decoration, so a second call
     * would stack the spacing. The decoration's column count of 3 matches the grid's span of 3.
     */
    private void setData() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        viewMovieList.addItemDecoration(new RecyclerHomeItemDecoration(DisplayUtil.dip2px(this, 2), DisplayUtil.dip2px(this, 1), 3));
        viewMovieList.setLayoutManager(gridLayoutManager);
        viewMovieList.setAdapter(new ExploreAlbumMovieAdapter(this, movies));
    }


    /**
     * The share title comes from albumName, not from the server title, so a missing "name" extra
     * gives the link a null title.
     */
    @OnClick(R.id.iv_share)
    public void onClickShare() {
        UMImage thumb = new UMImage(this, R.drawable.ic_launcher);
        UMWeb web = new UMWeb("https://video-site.example");
        web.setTitle(albumName);
        web.setThumb(thumb);
        web.setDescription("示例视频-高清影视大全");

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
                        // Runs only on onResult; onStart and onError show nothing.
                        ImageUtil.shareCallback(4);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastManager.showToast("取消分享");
                    }

                }).open();

    }


    /**
     * App.theme 0 keeps the dark header from initUI. 1 switches to a white header and page
     * background with a black back icon and title. Any other value also leaves the defaults.
     */
    private void initThemeUi() {
        if (App.theme == 0) {
            return;
        }
        if (App.theme == 1) {
            //白色主题
            layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
            ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.back_btn));
            tvTitle.setTextColor(getResources().getColor(R.color.black));
            rlExploreDetailBackground.setBackgroundColor(getResources().getColor(R.color.white));

        }
    }


}
