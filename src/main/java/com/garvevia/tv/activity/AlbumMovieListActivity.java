/*
 * Lists the videos of one album: the album id and title arrive as intent extras, the header shows
 * that title, and an albumMovieList request is sent whose result builds the RecyclerView adapter.
 * The calls in onCreate must stay in this order, because initUI needs title and getMovies needs
 * albumId, both set by handleIntent. The list has no adapter until the request succeeds; a failure
 * only shows a toast or prints the error.
 */
package com.garvevia.tv.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garvevia.tv.R;
import com.garvevia.tv.adapter.HomeAlbumMovieListAdapter;
import com.garvevia.tv.bean.AlbumMovieListBean;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.util.RxUtil;

import java.util.ArrayList;

public class AlbumMovieListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.recycleView)
    RecyclerView rvMovie;
    private HomeAlbumMovieListAdapter adapter;
    private String title;
    private String albumId;
    /**
     * Set only by a successful request and null until then.
     */
    private ArrayList<AlbumMovieListBean.VideoListBean> movies;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_movie_list);
        ButterKnife.bind(this);
        handleIntent();
        initUI();
        getMovies();
    }

    /**
     * With no extras both fields stay null, so the header shows no text and the request is sent
     * with a null album id.
     */
    private void handleIntent() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            albumId=bundle.getString("albumId");
            title=bundle.getString("title");
        }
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
        tvTitle.setText(title);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Runs from the success callback and not from onCreate, because the adapter is built around
     * the downloaded list; each success creates a new adapter and replaces the one set before.
     */
    private void initData() {
        adapter=new HomeAlbumMovieListAdapter(this,movies);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMovie.setLayoutManager(layoutManager);
        rvMovie.setItemAnimator(new DefaultItemAnimator());
        rvMovie.setAdapter(adapter);

    }

    private void getMovies(){
        HttpApiServiceProvider.getInstance().provideApiService().albumMovieList(albumId).compose(RxUtil.netWorkSchedules()).subscribe(new ApiResultCallBack<AlbumMovieListBean>() {
            @Override
            protected void onSuccess(AlbumMovieListBean data, String msg) {
                movies= (ArrayList<AlbumMovieListBean.VideoListBean>) data.getVideoList();
                AlbumMovieListActivity.this.initData();
            }

            @Override
            protected void onFail(int code, String msg) {
                // The server's message from a failed response is shown as it is; the exception
                // path below only prints, so the user sees nothing there.
                AlbumMovieListActivity.this.showToast(msg);
            }

            @Override
            protected void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
