/*
 * Shows the unfinished movie downloads stored by DownloadMovieService and keeps them in step with
 * the Aria download engine. initData reloads the rows on first view creation and on every resume.
 * It drops rows whose file is gone and takes rows that Aria reports finished out of the list, then
 * builds a new adapter. Aria callbacks (running, taskStop, taskComplete) find rows in the shared
 * movies list and update progress, flags and the database. EventBus events drive edit mode, select
 * all, batch delete and the concurrency limit. Starting a download goes through getRealPlayUrl,
 * which either hands a stored URL straight to DownloadService or first resolves a playable URL
 * through a Flutter channel and an HTTP call.
 */
package com.garvevia.tv.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.annotations.M3U8;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.task.DownloadTask;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.activity.DownloadService;
import com.garvevia.tv.adapter.MovieDownloadingListAdapter;
import com.garvevia.tv.bean.ParsedVideoUrlList;
import com.garvevia.tv.bean.SendToFlutterBean;
import com.garvevia.tv.event.DelSelectlEvent;
import com.garvevia.tv.event.EditModeEvent;
import com.garvevia.tv.event.MethodChannelPlugin;
import com.garvevia.tv.event.RefreshDataEvent;
import com.garvevia.tv.event.RefreshDownloadCountEvent;
import com.garvevia.tv.event.RefreshDownloadedEvent;
import com.garvevia.tv.event.SelectAllEvent;
import com.garvevia.tv.http.ApiResultCallBack;
import com.garvevia.tv.http.Config;
import com.garvevia.tv.http.HttpPlayServiceProvider;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.RxUtil;
import com.garvevia.tv.util.ToastManager;
import com.garvevia.tv.widget.MyLinearLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Inflates its view once and registers with EventBus and Aria at that point, unregistering both in
 * onDestroy. The annotated and onEventMainThread methods below are called by those libraries. The
 * task callbacks are package-private so that the listener proxies in this package can reach them.
 */
public class DownloadingFragment extends BaseFragment {

    /**
     * Cached root view. Once it is set, later onCreateView calls return it without binding or
     * registering again.
     */
    private View view;

    @BindView(R.id.recycleView)
    RecyclerView rvMovie;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.tv_start)
    TextView tvStart;

    @BindView(R.id.ll_downloading_list_top)
    LinearLayout llDownloadingListTop;

    /**
     * Rows shown by the adapter, which is built over this same list object. Any removal here has
     * to be followed by a notify call on adapter. initData replaces the list on each call.
     */
    private List<DownloadMoviePlay> movies;

    private MovieDownloadingListAdapter adapter;

    /**
     * Last value given to setUserVisibleHint, false until the first call. The event handlers act
     * only while it is true, so a hidden page ignores edit, select, delete and count events.
     */
    private boolean isUserVisiable;

    /**
     * A single worker thread, so batch deletes run one at a time in the order they were requested.
     * It is shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Rx scheduler over executor, used by startdelete's subscribeOn so the file and database work
     * leaves the main thread.
     */
    private Scheduler scheduler = Schedulers.from(executor);

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static DownloadingFragment newInstance() {
        DownloadingFragment fragment = new DownloadingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The null check limits ButterKnife binding, EventBus registration and Aria registration
        // to once per fragment instance, even if the framework asks for the view again.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_downloading_list,null,false);
            ButterKnife.bind(this, view);
            EventBus.getDefault().register(this);
            // From here on Aria delivers task events to the annotated methods below through the
            // DownloadListenerProxy and M3U8PeerListenerProxy classes.
            Aria.download(this).register();
            initUI();
        }

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisiable = isVisibleToUser;
        MyLog.d("==xxx==Fragment===setUserVisibleHint===" + isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        MyLog.d("TEST----downloadfragemnt onresume");

        // The list is rebuilt from the database on every resume, so changes made elsewhere show up
        // when the page comes back. On the first show initUI has already run initData once.
        initData();
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Matches the registrations made in onCreateView. executor.shutdown refuses new deletes
        // but lets one that is already queued finish.
        Aria.download(this).unRegister();
        executor.shutdown();
    }

    /**
     * Sets the header texts from stored settings and Aria state, loads the rows and wires the
     * start/pause toggle. It needs bound views, so it runs only from onCreateView after
     * ButterKnife.bind.
     */
    private void initUI() {

        int taskNum = AppInfoSPManager.getInstance().getDownloadTaskNum();
        // Html.fromHtml renders only the number in the given color. With taskNum 3 the label reads
        // 同时下载个数 3.
        tvCount.setText(Html.fromHtml("同时下载个数 <font color=\"#FA414A\">" + taskNum + "</font>"));
        // The toggle label follows Aria: if any unfinished task reports state 4 (see
        // isDownloadingTask), it offers 全部暂停, otherwise 全部开始.
        if (isDownloadingTask()) {
            tvStart.setText("全部暂停");
        } else {
            tvStart.setText("全部开始");
        }

        initData();

        // throttleFirst passes the first click and drops any further clicks within the next 1000
        // ms, so a double tap cannot start everything and then stop it again.
        RxView.clicks(tvStart).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MyLog.d("TEST----isDownloadingTask:" + isDownloadingTask());
                        // Reads the rows fresh from the database instead of using movies. A null
                        // result is treated as an empty list.
                        List<DownloadMoviePlay> plays = DownloadMovieService.getInstance().getAllDownloadingMovies();
                        if (plays == null) {
                            plays = new ArrayList<>();
                        }
                        // Pause branch. It sends one DownloadService intent with type 2 and the
                        // row's task id for each row. The label flips at once, without waiting for
                        // Aria's stop callbacks.
                        if (isDownloadingTask()) {
                            for (DownloadMoviePlay play : plays) {
                                MyLog.d("TEST----stop taskid:" + play.getTaskId() + ";title:" + play.getTaskId() + ";jishu:" + play.getJishu()+play.getSource());

                                Intent intent = new Intent(getContext(), DownloadService.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("taskId", play.getTaskId());
                                getContext().startService(intent);
                            }

                            tvStart.setText("全部开始");

                        } else {

                            // Start branch. Each row goes through getRealPlayUrl, which starts the
                            // service at once for a source below 100 and otherwise resolves a URL
                            // asynchronously first.
                            for (DownloadMoviePlay play : plays) {
                                getRealPlayUrl(play.getPlayUrl(), play.getSource(),play);
                            }

                            tvStart.setText("全部暂停");

                        }
                    }
                });

        initThemeUi();

    }

    /**
     * Reloads the rows, prunes them and builds a new adapter over what is left. A row in state 2
     * is deleted from the database if its file path is empty, or if the file it names is missing
     * or has 0 bytes. Any remaining row that Aria reports at 100 percent or complete is saved as
     * finished and removed from the list only.
     */
    private void initData() {


        movies = DownloadMovieService.getInstance().getAllDownloadingMovies();
        if (movies == null) {
            movies = new ArrayList<>();
        }

        // Visibility is decided before pruning. If every row gets pruned, refreshUI hides the
        // buttons once the scan ends.
        if (movies.size() == 0) {
            tvStart.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);
        } else {
            tvStart.setVisibility(View.VISIBLE);
            tvCount.setVisibility(View.VISIBLE);
        }

        // Rows are dropped while walking the list, so removal has to go through the iterator.
        // Calling movies.remove here would make the next step throw
        // ConcurrentModificationException.
        Iterator<DownloadMoviePlay> stuIter = movies.iterator();
        while (stuIter.hasNext()) {

            DownloadMoviePlay downloadMoviePlay = stuIter.next();
            // Example: a state-2 row with an empty path is deleted here. A state-2 row with path
            // /x/a.m3u8 moves on to the next check, which deletes it only if that file is absent
            // or 0 bytes long.
            if (TextUtils.isEmpty(downloadMoviePlay.getFilePath()) &&
                    downloadMoviePlay.getDownloadState() == 2) {

                //从数据库中删除记录
                DownloadMovieService.getInstance().deleteDownloadMoviePlay(downloadMoviePlay);

                stuIter.remove();
                continue;

            }

            if (!TextUtils.isEmpty(downloadMoviePlay.getFilePath()) && downloadMoviePlay.getDownloadState() == 2) {

                String filePath = downloadMoviePlay.getFilePath();
                File file = new File(filePath);
                if (!file.exists() || file.length() <=0) {

                    //从数据库中删除记录
                    DownloadMovieService.getInstance().deleteDownloadMoviePlay(downloadMoviePlay);

                    stuIter.remove();
                    continue;

                }
            }

            // Looks up Aria's record of the task by the id stored on the row. Only rows that
            // survived both checks above reach this point.
            long taskId = downloadMoviePlay.getTaskId();
            HttpNormalTarget target = Aria.download(this)
                    .load(taskId);

            MyLog.d("TEST---taskexits:" + target.taskExists() +
                    ";isRunning:" + target.isRunning()
                    + ";percent:" + target.getPercent()
                    + ";state:" + target.getTaskState() +
                    ";currentpercent:" + target.getCurrentProgress() +
                    ";enntitiy percent:" + target.getEntity().getPercent() +
                    ";iscomplete:" + target.getEntity().isComplete());

            // Either a percent of 100 or the complete flag counts as done. The row is written back
            // with state 2, downloading 0 and progress 100, then leaves this list but stays in the
            // database.
            if(target.getEntity().getPercent() == 100 || target.getEntity().isComplete()){
                //这个是下载完成的

                downloadMoviePlay.setDownloadState(2);
                downloadMoviePlay.setIsDownloading(0);
                downloadMoviePlay.setDownloadProgress(100);

                DownloadMovieService.getInstance().updateDownloadMovieState(downloadMoviePlay);
                stuIter.remove();
            }
        }

        refreshUI();

        // A fresh adapter over the new movies list replaces the previous one on each call, so
        // adapter and movies keep referring to the same list.
        adapter = new MovieDownloadingListAdapter(getActivity(), movies);

        RecyclerView.LayoutManager layoutManager = new MyLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMovie.setLayoutManager(layoutManager);
        //禁止掉默认动画，以防刷新产生闪烁
        ((SimpleItemAnimator) rvMovie.getItemAnimator()).setSupportsChangeAnimations(false);

        rvMovie.setAdapter(adapter);

    }


    /**
     * True when at least one of Aria's unfinished tasks reports state 4, and false for a null or
     * empty list. Aria is queried on every call, so two calls can disagree, as they can in the
     * click handler.
     */
    private boolean isDownloadingTask() {
        boolean isDownloadingTask = false;
        //获取正在下载的任务
        List<DownloadEntity> list = Aria.download(this).getAllNotCompleteTask();
        if (list != null && list.size() > 0) {
            for (DownloadEntity downloadEntity : list) {
                MyLog.d("TEST----:" + downloadEntity.getState());
                if (downloadEntity.getState() == 4) {
                    isDownloadingTask = true;
                    break;
                }
            }
        }

        return isDownloadingTask;
    }


    /**
     * Opens SelectVideoDownloadCountFragment. commitAllowingStateLoss lets the add go through even
     * after the activity has saved its state.
     */
    @OnClick(R.id.tv_count)
    public void onClickCount() {

        SelectVideoDownloadCountFragment fragment = SelectVideoDownloadCountFragment.newInstance();
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "SelectVideoDownloadCountFragment");
        transaction.commitAllowingStateLoss();

    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, choosing the method by
     * parameter type. Each handler here first checks that adapter exists and the page is visible.
     */
    public void onEventMainThread(EditModeEvent event) {
        if (adapter != null && isUserVisiable) {
            adapter.isShow(event.isShow);
        }
    }

    /**
     * Stores the flag on every row object and then redraws all rows. startdelete later reads the
     * selection from these same objects.
     */
    public void onEventMainThread(SelectAllEvent event) {
        if (adapter != null && isUserVisiable) {
            for (DownloadMoviePlay movieFavor : movies) {
                movieFavor.setSelect(event.isSelectAll);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A delete request acts only on the visible page, so the other pages on the same event do
     * nothing.
     */
    public void onEventMainThread(DelSelectlEvent event) {
        MyLog.d("TEST-----1DelSelectlEvent:hahha adapter:"+adapter+";isvisibile:"+isUserVisiable);
        if (adapter != null && isUserVisiable) {
            startdelete();


        }
    }

    /**
     * Deletes the selected rows on the executor thread and updates the list on the main thread.
     * The worker emits 1 after each deleted row and a final 0. On 1 the main thread only redraws.
     * On 0 it removes the deleted rows from movies, refreshes the header and posts
     * RefreshDataEvent. synchronized covers only the setup on the calling thread; the worker does
     * the rest later.
     */
    private synchronized void startdelete() {
        //删除选中的历史记录
        showLoadingDialog();

        // deleted is filled on the worker thread and read on the main thread only when the final 0
        // arrives. By then every add has been made.
        final List<DownloadMoviePlay> snapshot = new ArrayList<>(movies);
        final List<DownloadMoviePlay> deleted = new ArrayList<>();

        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {


                // This scan walks a copy of the movies list. The removed rows are taken out of the
                // adapter's list on the main thread when the batch ends.
                Iterator<DownloadMoviePlay> stuIter = snapshot.iterator();
                while (stuIter.hasNext()) {
                    DownloadMoviePlay downloadMoviePlay = stuIter.next();
                    // Selection is read from the row objects that select-all and the adapter set.
                    if (downloadMoviePlay.getIsSelect()) {

                        // Database records go first. The Aria task and the files are removed
                        // afterwards.
                        DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(String.valueOf(downloadMoviePlay.getVideoId()),
                                downloadMoviePlay);

                        MyLog.d("TEST-----delete id:" + downloadMoviePlay.getTaskId() + ";title:" + downloadMoviePlay.getTitle() + ";jishu:" + downloadMoviePlay.getJishu());

                        // A failing cancel is caught, so the files and the list are still cleaned
                        // up for this row.
                        try {
                            Aria.download(this)
                                    .load(downloadMoviePlay.getTaskId())
                                    .cancel(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        MyLog.d("TEST-----delete success id:" + downloadMoviePlay.getTaskId() + ";title:" + downloadMoviePlay.getTitle() + ";jishu:" + downloadMoviePlay.getJishu());

                        // The files removed are the main file, the same path with .index appended,
                        // a hidden folder next to it, and the key file if one is named.
                        String m3u8FilePath = downloadMoviePlay.getFilePath() ;
                        File m3u8File = new File(m3u8FilePath);
                        if (m3u8File.exists()) {
                            m3u8File.delete();
                        }

                        String m3u8IndexFilePath = downloadMoviePlay.getFilePath() + ".index";
                        File m3u8IndexFile = new File(m3u8IndexFilePath);
                        if (m3u8IndexFile.exists()) {
                            m3u8IndexFile.delete();
                        }


                        // For /sd/dl/a.m3u8 the directory part is /sd/dl/ and the name is a.m3u8,
                        // so the folder checked below is /sd/dl/.a.m3u8_0. With no slash,
                        // lastIndexOf gives -1, the directory is empty and the name is the whole
                        // path.
                        String m3u8FileDir = m3u8FilePath.substring(0,m3u8FilePath.lastIndexOf("/")+1);
                        String m3u8FileName = m3u8FilePath.substring(m3u8FilePath.lastIndexOf("/")+1);

                        File file = new File(m3u8FileDir+"."+m3u8FileName+"_0");
                        if (file.exists()) {
                            AppUtil.deleteDirectory(file.getAbsolutePath());
                        }

                        // The key file is removed only when the row names one.
                        if (!TextUtils.isEmpty(downloadMoviePlay.getM3u8KeyName())) {
                            File m3u8KeyFile = new File(downloadMoviePlay.getM3u8KeyName());
                            if (m3u8KeyFile.exists()) {
                                m3u8KeyFile.delete();
                            }
                        }

                        stuIter.remove();
                        deleted.add(downloadMoviePlay);

                        // One 1 per deleted row. The main thread redraws but does not change
                        // movies yet.
                        subscriber.onNext(1);
                    }
                }

                // The final 0 marks the end of the batch. The worker never calls onCompleted, so
                // the dialog is closed in the 0 branch of onNext.
                subscriber.onNext(0);
            }
        }).subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                        dismissLoadingDialog();
                    }

                    // Reached when the worker throws. Only the dialog is closed, so movies keeps
                    // every row until the next initData.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Integer count) {
                        // Example: deleting 2 of 5 rows delivers 1, 1, 0. That gives two redraws
                        // and then one final update.
                        if (count == 0) {
                            dismissLoadingDialog();
                            // This is the only place movies changes during a delete, and it runs
                            // on the main thread.
                            movies.removeAll(deleted);
                            adapter.notifyDataSetChanged();
                            //更新当前页面UI
                            refreshUI();

                            // Lets other listeners reload after the batch.
                            EventBus.getDefault().post(new RefreshDataEvent());
                        } else if (count == 1) {
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }


    /**
     * 更新同时下载任务数
     * @param event
     */
    public void onEventMainThread(RefreshDownloadCountEvent event) {
        // Applies a new concurrency limit. It always updates the label, but it starts queued rows
        // up to the limit only while some task is in Aria state 4.
        if (adapter != null && isUserVisiable) {

            int taskNum = AppInfoSPManager.getInstance().getDownloadTaskNum();
            // This redraw of the count label uses a different color from the one set in initUI.
            tvCount.setText(Html.fromHtml("同时下载个数 <font color=\"#009bfe\">" + taskNum +"</font>"));

            List<DownloadMoviePlay> myMovies = DownloadMovieService.getInstance().getAllDownloadingMovies();
            List<DownloadMoviePlay> downloadMoviePlays = new ArrayList<>();
            List<DownloadMoviePlay> noDownLoadingMoviePlays = new ArrayList<>();
            if (isDownloadingTask()) {

                //表示在Downloading中有下载的item

                for (DownloadMoviePlay play : myMovies) {
                    // The split uses the row's isDownloading flag, which running sets to 1 and
                    // taskStop and completion set to 0.
                    if (play.getIsDownloading() == 1) {
                        //表示正在下载
                        downloadMoviePlays.add(play);
                    } else {
                        noDownLoadingMoviePlays.add(play);
                    }
                }

                // Example: taskNum 3, one row flagged downloading and four others. The loop runs
                // while i < 2 and i < 4, so the first two of the others are started through
                // getRealPlayUrl.
                if (downloadMoviePlays.size() < taskNum) {
                    //需要添加taskNum - downloadMoviePlays.size个item下载
                    for (int i = 0; i < (taskNum - downloadMoviePlays.size()) && i < noDownLoadingMoviePlays.size();i++) {
                        MyLog.d("TEST-----delete id:" + noDownLoadingMoviePlays.get(i).getTaskId()
                                + ";title:" + noDownLoadingMoviePlays.get(i).getTitle()
                                + ";jishu:" + noDownLoadingMoviePlays.get(i).getSource());

                        getRealPlayUrl(noDownLoadingMoviePlays.get(i).getPlayUrl(),
                                noDownLoadingMoviePlays.get(i).getSource(),noDownLoadingMoviePlays.get(i));

                    }
                } else if (downloadMoviePlays.size() > taskNum) {
                    int d = downloadMoviePlays.size() - taskNum;

                    for (int i=0;i<d;i++) {
                    }

                }


            }
        }
    }

    /**
     * Aria start callback. It only logs.
     */
    @Download.onTaskStart
    void taskStart(DownloadTask task) {

        MyLog.d("TEST-----onTaskStart:"+task.isComplete()+", filesize = " + task.getConvertFileSize());

    }

    /**
     * Finds the rows for the task by comparing Aria's entity id with each row's task id. A match
     * is flagged as downloading and gets its speed and size. Its progress only moves up, is saved,
     * and then that one item is redrawn.
     */
    @Download.onTaskRunning
    void running(DownloadTask task) {

        getContext();

        MyLog.d("TEST-----ddddddrunning-movies size:"+movies.size());
        for (int i = 0; i < movies.size(); i++) {
            DownloadMoviePlay movie = movies.get(i);
            MyLog.d("TEST-----ddddddrunning-id:" + task.getEntity().getId()+";percent:"+task.getPercent() + ";url:" + task.getKey()+";size"+movie.getDownloadUrl() );
            // Both sides are turned into text before comparing, so a numeric id of 12 matches a
            // task id of 12 whatever their Java types.
            if (TextUtils.equals(""+task.getEntity().getId(), ""+movie.getTaskId())) {

                movie.setIsDownloading(1);

                // Example: if a row shows 40 and Aria reports 35, the row stays at 40.
                if (task.getPercent() > movie.getDownloadProgress()) {
                    //这里处理，防止UI跳
                    movie.setDownloadProgress(task.getPercent());
                }
                movie.setSpeed(task.getConvertSpeed());
                movie.setTotalFileSize(task.getConvertFileSize());

                // Progress is saved on each running tick, keyed by video id and jishu, so a later
                // initData starts from the stored value.
                DownloadMovieService.getInstance().updateDownloadPregress(movie.getVideoId(), movie.getJishu(), movie.getDownloadProgress());

                MyLog.d("TEST----haha:"+movie.getDownloadProgress()+";convertfilesize:"+task.getConvertFileSize()+";filesize:"+task.getConvertSpeed());
                MyLog.d("TEST-----ddddddrunning-movie:" + task.getPercent() + ";taskId:" + task.getKey() + ";movie-downloadurl:" + movie.getDownloadUrl());
                adapter.notifyItemChanged(i);
            }

        }



    }


    /**
     * Starts the download for movie and returns at once. For a source of 100 or more, the steps
     * run in callbacks: the Flutter sign call, then the HTTP getRealPlayUrl request, then the
     * Flutter url call, then choosing a media URL, and finally the service intent. Some failures
     * show 获取视频失败. Others, such as channel errors or an HTTP exception, end with nothing but a
     * log.
     */
    private void getRealPlayUrl(final String playUrl, final int source,DownloadMoviePlay movie) {

        // Example: source 5 starts right away with the URL already stored on the row, while source
        // 100 goes through the resolution chain.
        if (source < 100) {
            //启动下载

            Intent intent = new Intent(getContext(), DownloadService.class);
            intent.putExtra("type", 1);
            intent.putExtra("taskId", movie.getTaskId());
            intent.putExtra("newurl", movie.getDownloadUrl());
            intent.putExtra("source", movie.getSource());

            getContext().startService(intent);

        } else {

            // Seconds since the epoch. The same value goes into the sign input, the HTTP request
            // and the url input, so all three agree.
            final long timestamp = System.currentTimeMillis() / 1000;

            final Activity activity = getActivity();

            // Channel over the app's shared Flutter engine. Both the sign and the url calls go
            // through this one instance.
            final MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(activity, App.getInstance().getFlutterEngine().getDartExecutor().getBinaryMessenger());

            SendToFlutterBean sendToFlutterBodyBean = new SendToFlutterBean();
            sendToFlutterBodyBean.setIndex(movie.getJishu() + "");
            sendToFlutterBodyBean.setUrl(movie.getPlayUrl());
            sendToFlutterBodyBean.setSid(source + "");
            sendToFlutterBodyBean.setVideoId(movie.getVideoId() + "");

            Gson gson = new Gson();
            String json = gson.toJson(sendToFlutterBodyBean);

            // The sign input is joined with '|': play URL, timestamp, a fixed version, this app's
            // APK path, two fixed fields, the request JSON and the host from Config.getHttpPlay.
            // If the package lookup fails, string stays null and is sent as it is.
            String string = null;
            try {
                string = movie.getPlayUrl() + "|" + timestamp + "|1.0.2|" + activity.getPackageManager()
                        .getApplicationInfo("com.garvevia.tv", 0).sourceDir + "|sdfg|xcvbxcv|" + json + "|" + Config.getHttpPlay();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            MethodChannel.Result result = new MethodChannel.Result() {
                @Override
                public void success(@Nullable Object o) {
                    // The reply is expected as body|signature. Part 0 becomes the JSON request
                    // body and part 1 the sign parameter, so a reply without '|' has no part 1.
                    final String[] asd = String.valueOf(o).split("\\|");
                    Log.e("signasd", asd[1]);
                    Log.e("postbody", asd[0]);

                    final String sign = asd[1];
                    final String postbody = asd[0];
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postbody);
                    // Sends the timestamp, the signature and fixed client fields along with the
                    // JSON body. Its success text is then passed back to Flutter in the url call.
                    HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl(timestamp + "", sign, "1.0.2"
                            , "android", "quqi", requestBody)
                            .compose(RxUtil.netWorkSchedules())
                            .subscribe(new ApiResultCallBack<String>() {
                                @Override
                                protected void onSuccess(String stData, String msg) {
                                    Log.e("fsdaf", stData + "");

                                    MethodChannel.Result result1 = new MethodChannel.Result() {
                                        @Override
                                        public void success(@Nullable Object o) {
                                            final ParsedVideoUrlList data = gson.fromJson(o.toString(),
                                                    ParsedVideoUrlList.class);
                                            try {

                                                if (data != null && data.getItems() != null && data.getItems().size() > 0) {

                                                    String realPlayUrl = "";
                                                    List<ParsedVideoUrlList.VideoPlayItem> playItems = data.getItems();
                                                    MyLog.d("TEST----hahahahh");
                                                    // Items are checked in list order. The first item
                                                    // with a non-empty URL whose media resolution,
                                                    // resolution or media name equals FHD, SHD, HD or SD
                                                    // wins. So an SD item listed before an FHD item is
                                                    // the one chosen, and items with no match are
                                                    // skipped.
                                                    for (ParsedVideoUrlList.VideoPlayItem item : playItems) {
                                                        if (!TextUtils.isEmpty(item.getMediaUrl())) {
                                                            if (TextUtils.equals("FHD", item.getMediaResolution())
                                                                    || TextUtils.equals("FHD", item.getResolution())
                                                                    || TextUtils.equals("FHD", item.getMediaName())) {
                                                                realPlayUrl = item.getMediaUrl();
                                                                break;
                                                            }

                                                            if (TextUtils.equals("SHD", item.getMediaResolution())
                                                                    || TextUtils.equals("SHD", item.getResolution())
                                                                    || TextUtils.equals("SHD", item.getMediaName())) {
                                                                realPlayUrl = item.getMediaUrl();
                                                                break;
                                                            }

                                                            if (TextUtils.equals("HD", item.getMediaResolution())
                                                                    || TextUtils.equals("HD", item.getResolution())
                                                                    || TextUtils.equals("HD", item.getMediaName())) {
                                                                realPlayUrl = item.getMediaUrl();
                                                                break;
                                                            }


                                                            if (TextUtils.equals("SD", item.getMediaResolution())
                                                                    || TextUtils.equals("SD", item.getResolution())
                                                                    || TextUtils.equals("SD", item.getMediaName())) {
                                                                realPlayUrl = item.getMediaUrl();
                                                                break;
                                                            }

                                                        }

                                                    }

                                                    MyLog.d("TEST----realPlayUrl:" + realPlayUrl + ";source:" + source);

                                                    // No item matched, so the user sees a toast and no
                                                    // download starts.
                                                    if (TextUtils.isEmpty(realPlayUrl)) {
                                                        ToastManager.showToast("获取视频失败");
                                                        return;
                                                    }
                                                    movie.setDownloadUrl(realPlayUrl);

                                                    // Headers are read only from the first item, even
                                                    // when the URL came from a later one. Its text is
                                                    // passed to the service as the headers extra only
                                                    // when it parses to a map.
                                                    if (data.getItems().get(0) != null && data.getItems().get(0).getHeaders() != null) {
                                                        Gson gson = new Gson();
                                                        Map<String, String> headers = gson.fromJson(data.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                        }.getType());

                                                        MyLog.d("TEST----headers 0:" + headers);

                                                        if (headers != null) {
                                                            // The download URL is stored on the row before this
                                                            // check, in every branch. taskComplete matches rows by that
                                                            // field.
                                                            movie.setDownloadUrl(realPlayUrl);

                                                            Intent intent = new Intent(getContext(), DownloadService.class);
                                                            intent.putExtra("type", 1);
                                                            intent.putExtra("taskId", movie.getTaskId());
                                                            intent.putExtra("newurl", realPlayUrl);
                                                            intent.putExtra("source", movie.getSource());
                                                            intent.putExtra("headers", data.getItems().get(0).getHeaders().toString());

                                                            getContext().startService(intent);

                                                        } else {

                                                            Intent intent = new Intent(getContext(), DownloadService.class);
                                                            intent.putExtra("type", 1);
                                                            intent.putExtra("taskId", movie.getTaskId());
                                                            intent.putExtra("newurl", realPlayUrl);
                                                            intent.putExtra("source", movie.getSource());

                                                            getContext().startService(intent);
                                                        }

                                                    } else {

                                                        Intent intent = new Intent(getContext(), DownloadService.class);
                                                        intent.putExtra("type", 1);
                                                        intent.putExtra("taskId", movie.getTaskId());
                                                        intent.putExtra("newurl", realPlayUrl);
                                                        intent.putExtra("source", movie.getSource());

                                                        getContext().startService(intent);

                                                    }


                                                } else {
                                                    ToastManager.showToast("获取视频失败");

                                                }


                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }

                                        }

                                        @Override
                                        public void error(String s, @Nullable String s1, @Nullable Object o) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    };

                                    // Platform channel calls are made on the main thread, so the
                                    // url call is posted through runOnUiThread.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String urlString = null;
                                            try {
                                                // The url input is the play URL, the same timestamp,
                                                // the version, the APK path, two fixed fields and
                                                // the text returned by the HTTP call.
                                                urlString = playUrl + "|" + timestamp + "|1.0.2|" + activity.getPackageManager()
                                                        .getApplicationInfo("com.garvevia.tv", 0).sourceDir + "|xcvbcxv|sdfgsdf|" + stData;
                                            } catch (PackageManager.NameNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            methodChannelPlugin.invokeMethod("url", urlString, result1);
                                        }
                                    });
                                }

                                @Override
                                protected void onFail(int code, String msg) {
                                    ToastManager.showToast("获取视频失败");
                                }

                                @Override
                                protected void onException(Throwable e) {
                                    e.printStackTrace();
                                }
                            });
                }

                @Override
                public void error(String s, @Nullable String s1, @Nullable Object o) {

                }

                @Override
                public void notImplemented() {

                }
            };
            // Starts the chain. Everything after this runs in result's callbacks.
            methodChannelPlugin.invokeMethod("sign", string, result);

        }


    }


    /**
     * Finds rows by task id as running does and clears only the downloading flag. Progress and
     * state are left as they are.
     */
    @Download.onTaskStop
    void taskStop(DownloadTask task) {

        for (int i = 0; i < movies.size(); i++) {
            DownloadMoviePlay movie = movies.get(i);
            if (TextUtils.equals(""+task.getEntity().getId(), ""+movie.getTaskId())) {

                movie.setIsDownloading(0);

                adapter.notifyItemChanged(i);
            }
        }

    }

    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
    }


    /**
     * Unlike running and taskStop, this matches Aria's task key against the row's stored download
     * URL, which getRealPlayUrl sets before starting the service. Each matching row is saved with
     * state 2, flag 0 and Aria's final percent, leaves this list through the iterator, and then
     * RefreshDownloadedEvent is posted.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {

        MyLog.d("TEST-----downloadinngfragment taskComplete:"+task.getPercent());

        Iterator<DownloadMoviePlay> stuIter = movies.iterator();
        while (stuIter.hasNext()) {

            DownloadMoviePlay downloadMoviePlay = stuIter.next();

            MyLog.d("TEST-----downloadinngfragment taskComplete:1:"+task.getKey());
            MyLog.d("TEST-----downloadinngfragment taskComplete:2:"+downloadMoviePlay.getDownloadUrl());

            if (TextUtils.equals(task.getKey(), downloadMoviePlay.getDownloadUrl())) {

                MyLog.d("TEST-----downloadinngfragment taskComplete:3333333333");

                downloadMoviePlay.setDownloadState(2);
                downloadMoviePlay.setIsDownloading(0);
                downloadMoviePlay.setDownloadProgress(task.getPercent());

                DownloadMovieService.getInstance().updateDownloadMovieState(downloadMoviePlay);

                stuIter.remove();

                adapter.notifyDataSetChanged();

                MyLog.d("TEST-----downloadinngfragment taskComplete:44444444");

                EventBus.getDefault().post(new RefreshDownloadedEvent());

                refreshUI();

            }

        }
    }

    /**
     * Only hides the buttons. Showing them again is left to initData.
     */
    private void refreshUI() {

        if (movies.size() <= 0) {

            tvStart.setVisibility(View.GONE);
            tvCount.setVisibility(View.GONE);

        }
    }

    /**
     * M3U8 peer-failure callback, reached through the peer listener proxy. It only logs the path
     * and index.
     */
    @M3U8.onPeerFail
    void onPeerFail(String key, String peerPath, int peerIndex) {
        MyLog.d("TEST----peer fail, path: " + peerPath + ", index: " + peerIndex);

    }

    /**
     * App.theme 0 sets the fixed header color and 1 sets white. Any other value leaves the
     * background from the layout.
     */
    private void initThemeUi() {
        if(App.theme == 0){

            llDownloadingListTop.setBackgroundColor(Color.parseColor("#131323"));


        }else if(App.theme == 1){
            llDownloadingListTop.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

}
