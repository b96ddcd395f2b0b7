/*
 * Builds the settings screen: it shows login-dependent rows, the online-play toggle and the summed
 * size of downloaded videos' cache folders, and it handles taps on those rows. Taps can toggle the
 * theme, clear saved search keywords, delete watch history, delete all downloaded videos and their
 * files, check for an app update, open other screens, or log out. History and download deletion
 * run as RxJava chains on one single-thread executor and report back on the main thread. The
 * `movies` list is loaded in `initUI` and is later emptied by `startdelete`, so the cache label
 * and the deletion work share that state.
 */
package com.garvevia.tv.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.util.CommonUtil;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.bean.UpgradeData;
import com.garvevia.tv.event.ChangeThemeEvent;
import com.garvevia.tv.event.LogoutEvent;
import com.garvevia.tv.fragment.dialog.V2UpgradeDialogFragment;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.HttpApiServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.model.HistoryMovie;
import com.garvevia.tv.model.MovieService;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.IntentManager;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.SharedPreferencesUtil;
import com.garvevia.tv.util.ToastManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Views are bound by ButterKnife in `onCreate`, so no bound field may be touched before
 * `ButterKnife.bind` runs.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.view_head)
    View viewHead;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_setting_change_theme)
    TextView tvSettingChangeTheme;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_setting_change_theme_color)
    TextView tvSettingChangeThemeColor;
    @BindView(R.id.layout_change_theme)
    RelativeLayout layoutChangeTheme;
    @BindView(R.id.tv_setting_clear_search)
    TextView tvSettingClearSearch;
    @BindView(R.id.layout_clear_search)
    RelativeLayout layoutClearSearch;
    @BindView(R.id.tv_setting_clear_history)
    TextView tvSettingClearHistory;
    @BindView(R.id.layout_clear_history)
    RelativeLayout layoutClearHistory;
    @BindView(R.id.tv_cache_number)
    TextView tvCacheNumber;
    @BindView(R.id.tv_setting_clear_cache)
    TextView tvSettingClearCache;
    @BindView(R.id.layout_clear_cache)
    RelativeLayout layoutClearCache;
    @BindView(R.id.iv_left_second)
    ImageView ivLeftSecond;
    @BindView(R.id.iv_is_intertnet_play)
    ImageView ivIsIntertnetPlay;
    @BindView(R.id.tv_setting_internet_play)
    TextView tvSettingInternetPlay;
    @BindView(R.id.layout_internet_play)
    RelativeLayout layoutInternetPlay;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.layout_version)
    RelativeLayout layoutVersion;
    @BindView(R.id.layout_info)
    RelativeLayout layoutInfo;
    @BindView(R.id.layout_invite)
    RelativeLayout layoutInvite;
    @BindView(R.id.layout_cookie_invite)
    RelativeLayout layoutCookieInvite;
    @BindView(R.id.btn_quit)
    Button btnQuit;
    @BindView(R.id.rl_setting_background)
    RelativeLayout rlSettingBackground;
    /**
     * Created in `initUI` and read again when the online-play toggle is tapped, so that tap
     * handler relies on `initUI` having run first.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;
    private SharedPreferences s;
    /**
     * A single worker thread, so a history deletion and a download deletion started close together
     * run one after the other rather than at the same time; it is shut down in `onDestroy`.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Wraps the executor so the RxJava chains in `startdelete` and `delHistory` run their `call`
     * bodies on that one thread.
     */
    private Scheduler scheduler = Schedulers.from(executor);
    /**
     * Filled in `initUI` with every downloaded movie; `startdelete` removes each entry through the
     * iterator, so the list is empty once deletion finishes.
     */
    private List<DownloadMoviePlay> movies;
    /**
     * Loaded on the main thread in `delHistory` just before the chain starts, then drained on the
     * worker thread.
     */
    private List<HistoryMovie> historyMovies;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must come before `initUI`, which reads and styles the bound views.
        ButterKnife.bind(this);
        // Registration is paired with `unregister` in `onDestroy` so the bus does not keep
        // delivering theme events to a finished activity.
        EventBus.getDefault().register(this);
        initUI();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Ending the executor here stops new deletion tasks from being queued after the screen is
        // gone.
        executor.shutdown();
        super.onDestroy();
    }

    private void initUI() {
        changeTheme();
        // The invite-code row and the logout button only make sense for a signed-in user, so both
        // are hidden otherwise.
        if (AppInfoSPManager.getInstance().isLogined()) {
            layoutCookieInvite.setVisibility(View.VISIBLE);
            btnQuit.setVisibility(View.VISIBLE);
        } else {
            layoutCookieInvite.setVisibility(View.GONE);
            btnQuit.setVisibility(View.GONE);
        }

        Aria.download(this).getAllCompleteTask();

        sharedPreferencesUtil = new SharedPreferencesUtil(this);

        // The toggle's selected state mirrors the stored preference; the tap handler later keeps
        // the two in step.
        if (sharedPreferencesUtil.getInternetPlay()) {
            ivIsIntertnetPlay.setSelected(true);
        } else {
            ivIsIntertnetPlay.setSelected(false);
        }

        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("设置");

        tvUpdate.setText("当前版本:1.0.2   点击更新");

        // Cache size is the sum of each downloaded movie's hidden sibling folder. Example: a file
        // path of `/a/b/movie.m3u8` splits into directory `/a/b/` and name `movie.m3u8`, giving
        // `/a/b/.movie.m3u8_0`. If the path has no slash, `lastIndexOf` returns -1, so the
        // directory becomes empty and the result is the relative name `.movie.m3u8_0`.
        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        long i = 0;
        for (DownloadMoviePlay downloadMoviePlay : movies) {
            try {
                String fileDir = downloadMoviePlay.getFilePath().substring(0, downloadMoviePlay.getFilePath().lastIndexOf("/") + 1);
                String fileName = downloadMoviePlay.getFilePath().substring(downloadMoviePlay.getFilePath().lastIndexOf("/") + 1);
                File f = new File(fileDir + "." + fileName + "_0");
                if (f.exists()) {
                    i += AppUtil.getFolderSize(f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvCacheNumber.setText(CommonUtil.formatFileSize(i));
    }

    /**
     * Event Bus 主题变更
     */
    public void onEventMainThread(ChangeThemeEvent event) {
        // The method name follows the greenrobot EventBus convention for delivery on the main
        // thread, so the view updates inside `changeTheme` are made on the UI thread.
        changeTheme();
    }

    /**
     * Applies a fixed white header, back icon and black text to the header and setting rows;
     * nothing here reads the current theme value.
     */
    private void changeTheme() {

        layoutHeader.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        ivLeft.setImageResource(R.drawable.back_btn);
        tvSettingChangeTheme.setTextColor(getResources().getColor(R.color.black));
        tvSettingChangeThemeColor.setTextColor(getResources().getColor(R.color.black));
        tvSettingClearCache.setTextColor(getResources().getColor(R.color.black));
        tvSettingClearHistory.setTextColor(getResources().getColor(R.color.black));
        tvSettingClearSearch.setTextColor(getResources().getColor(R.color.black));
        tvSettingInternetPlay.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick(R.id.layout_info)
    public void onClickInfo() {
        IntentManager.start2UserInfoActivity(this);
    }

    @OnClick(R.id.layout_version)
    public void onClickVersion() {
        updateApk();
    }

    @OnClick(R.id.layout_cookie_invite)
    public void onClickCookieInvite() {
        IntentManager.start2FriendInviteCodeActivity(this);
    }

    @OnClick(R.id.layout_invite)
    public void onClickInvite() {
        // Opens the in-app web view with a title and a fixed page address.
        IntentManager.start2WebviewActivity(this, "免责声明", "https://media.example/privacy.html");
    }

    @OnClick(R.id.btn_quit)
    public void onClickQuit() {
        // Stored app info is cleared before the logout event is posted, so listeners that react to
        // the event already see the signed-out state.
        AppInfoSPManager.getInstance().clearAll();
        EventBus.getDefault().post(new LogoutEvent());
        finish();
    }

    /**
     * APP下载更新
     */
    private void updateApk() {
        // The loading dialog is dismissed in each of the three callbacks, so every outcome of the
        // request removes it.
        showLoadingDialog();
        HttpApiServiceProvider.getInstance().provideApiService().
                appcheck("quqi", "1.0.2", "android")
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<UpgradeData>() {
                    @Override
                    protected void onSuccess(UpgradeData data, String msg) {
                        dismissLoadingDialog();
                        MyLog.d("TEST----api success:" + msg + ";data:" + data);
                        // A non-null APK in the response means an update is offered; otherwise the
                        // user is told the app is current.
                        if (data.getApk() != null) {
                            V2UpgradeDialogFragment upgradeDialogFragment = V2UpgradeDialogFragment.newInstance(data);
                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.add(upgradeDialogFragment, "V2UpgradeDialogFragment");
                            // `commitAllowingStateLoss` lets the dialog be added even if the
                            // response arrives after the activity has saved its state, where a
                            // plain `commit` would throw.
                            transaction.commitAllowingStateLoss();
                        } else {
                            ToastManager.showToast("已经是最新版本");
                        }
                    }

                    // Failures and exceptions tell the user that the update check failed. They
                    // only differ in that the exception is logged.
                    @Override
                    protected void onFail(int code, String msg) {
                        dismissLoadingDialog();
                        ToastManager.showToast("检查更新失败");
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        dismissLoadingDialog();
                        throwable.printStackTrace();
                        ToastManager.showToast("检查更新失败");
                    }
                });
    }

    @OnClick({R.id.layout_change_theme, R.id.layout_clear_search, R.id.layout_clear_history, R.id.layout_clear_cache, R.id.iv_is_intertnet_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_change_theme:
                App myApplication = (App) getApplication();
                MyLog.d("TEST-----movies size before:" + App.theme);
                // Flips theme 0 to 1 and 1 to 0; any other value is left unchanged, and the header
                // and text are restyled in either case.
                if (App.theme == 0) {
                    myApplication.setMyTheme(1);
                } else if (App.theme == (1)) {
                    myApplication.setMyTheme(0);
                }
                changeTheme();
                break;
            case R.id.layout_clear_search:
                // Clearing saved search keywords means storing an empty string in their place.
                AppInfoSPManager.getInstance().setSearchKeywords("");
                showToast("删除搜索历史成功");
                break;
            case R.id.layout_clear_history:
                delHistory();
                break;
            case R.id.layout_clear_cache:
                startdelete();
                // The label is set to zero right away, while the deletion itself is still running
                // on the worker thread.
                tvCacheNumber.setText("0mb");
                break;
            case R.id.iv_is_intertnet_play:
                // The view's selected state is the source of truth here, and the preference is
                // written to match it, so the two stay the same.
                if (ivIsIntertnetPlay.isSelected()) {
                    ivIsIntertnetPlay.setSelected(false);
                    sharedPreferencesUtil.setInternetPlay(false);
                } else {
                    ivIsIntertnetPlay.setSelected(true);
                    sharedPreferencesUtil.setInternetPlay(true);
                }
                break;
        }
    }

    /**
     * `synchronized` only guards building and subscribing the chain on the main thread; the file
     * deletion runs later on the executor thread.
     */
    private synchronized void startdelete() {
        MyLog.d("TEST-----movies size before:" + movies.size());
        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                Iterator<DownloadMoviePlay> stuIter = movies.iterator();
                while (stuIter.hasNext()) {
                    DownloadMoviePlay downloadMoviePlay = stuIter.next();


                    // For each downloaded movie the code removes its stored state record, cancels
                    // its Aria task, and deletes the playlist file, its `.index` file, the hidden
                    // `_0` folder and any key file before dropping it from the list.
                    DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(String.valueOf(downloadMoviePlay.getVideoId()),downloadMoviePlay);

                    // A failure to cancel the download task is logged and does not stop the file
                    // deletion for that movie.
                    try {
                        Aria.download(this).load(downloadMoviePlay.getTaskId()).cancel(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    String m3u8FilePath = downloadMoviePlay.getFilePath();
                    File m3u8File = new File(m3u8FilePath);
                    if (m3u8File.exists()) {
                        m3u8File.delete();
                    }

                    String m3u8InfexFilePath = downloadMoviePlay.getFilePath() + ".index";
                    File m3u8InfexFile = new File(m3u8InfexFilePath);
                    if (m3u8InfexFile.exists()) {
                        m3u8InfexFile.delete();
                    }

                    // Rebuilds the same hidden folder path that `initUI` measures, so the folder
                    // counted as cache is the one deleted here.
                    String fileDir = m3u8FilePath.substring(0, m3u8FilePath.lastIndexOf("/") + 1);
                    String fileName = m3u8FilePath.substring(m3u8FilePath.lastIndexOf("/") + 1);
                    File f = new File(fileDir + "." + fileName + "_0");
                    if (f.exists()) {
                        AppUtil.deleteDirectory(f.getAbsolutePath());
                    }

                    MyLog.d("TEST----getM3u8KeyName:" + downloadMoviePlay.getM3u8KeyName());
                    // Only movies with a non-empty key name have a key file to remove.
                    if (!TextUtils.isEmpty(downloadMoviePlay.getM3u8KeyName())) {
                        File m3u8KeyFile = new File(downloadMoviePlay.getM3u8KeyName());
                        MyLog.d("TEST----m3u8KeyFile:" + m3u8KeyFile.getAbsolutePath());
                        if (m3u8KeyFile.exists()) {
                            m3u8KeyFile.delete();
                        }
                    }

                    // Removing through the iterator avoids a ConcurrentModificationException, but
                    // it requires the list returned by the service to support removal; if it does
                    // not, the exception goes to `onError`, which only logs it and hides the
                    // dialog.
                    stuIter.remove();
                }
                // One value is emitted once the loop ends; the main-thread `onNext` handler uses
                // it to log the now-empty list size and close the loading dialog.
                subscriber.onNext(0);
            }
        })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        // Re-reads the downloaded movies from the service and sums their `_0`
                        // folders in the same way as `initUI`, then shows the total.
                        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
                        long i = 0;
                        for (DownloadMoviePlay downloadMoviePlay : movies) {
                            try {
                                String fileDir = downloadMoviePlay.getFilePath().substring(0, downloadMoviePlay.getFilePath().lastIndexOf("/") + 1);
                                String fileName = downloadMoviePlay.getFilePath().substring(downloadMoviePlay.getFilePath().lastIndexOf("/") + 1);
                                File f = new File(fileDir + "." + fileName + "_0");
                                if (f.exists()) {
                                    i += AppUtil.getFolderSize(f);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        tvCacheNumber.setText(CommonUtil.formatFileSize(i));
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Integer count) {
                        MyLog.d("TEST-----movies size afterr:" + movies.size());
                        dismissLoadingDialog();
                    }
                });
    }

    private void delHistory() {
        // Loaded before the chain starts so the worker thread only iterates an existing list.
        historyMovies = MovieService.getInstance().getAllMoviesByTime();
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Every movie is passed to `deleteMovies` in this loop, then passed again in the
                // iterator loop below while the list is emptied.
                for (HistoryMovie movie : historyMovies) {
                    MovieService.getInstance().deleteMovies(movie);

                }
                Iterator<HistoryMovie> stuIter = historyMovies.iterator();
                while (stuIter.hasNext()) {
                    HistoryMovie movie = stuIter.next();
                    MovieService.getInstance().deleteMovies(movie);
                    stuIter.remove();
                }

                // The success toast depends on this single true value; onCompleted does
                // nothing.
                subscriber.onNext(true);
            }
        })
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error thrown by the deletion loops arrives here on the main thread
                        // as a failure toast.
                        showToast("删除失败");
                    }

                    @Override
                    public void onNext(Boolean flag) {
                        if (flag) {
                            showToast("删除成功");
                        }
                    }
                });
    }
}
