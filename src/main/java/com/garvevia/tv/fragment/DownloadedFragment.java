/*
 * Shows finished downloads as a list grouped by video. Records from DownloadMovieService are
 * bucketed by video id into downloadPlayMap, with movieIds holding the keys in first-seen order,
 * and both are handed to the adapter. The groups are rebuilt after a deletion, on an EventBus
 * refresh, when the page becomes visible after a refresh was flagged, and in onResume when the
 * record count changes. Edit-mode, select-all and delete events are acted on only while the page
 * is visible. Deleting selected records and their files runs on a private single-thread scheduler,
 * and the list is regrouped back on the main thread.
 */
package com.garvevia.tv.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arialyy.aria.core.Aria;
import com.garvevia.tv.App;
import com.garvevia.tv.R;
import com.garvevia.tv.adapter.YangMovieDownloadedListAdapter;
import com.garvevia.tv.event.DelSelectlEvent;
import com.garvevia.tv.event.EditModeEvent;
import com.garvevia.tv.event.RefreshDownloadedEvent;
import com.garvevia.tv.event.SelectAllEvent;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.MyLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DownloadedFragment extends BaseFragment {

    @BindView(R.id.rl_downloaded_list_top)
    RelativeLayout rlDownloadedListTop;
    @BindView(R.id.recycleView)
    RecyclerView rvMovie;
    /**
     * Root view kept across onCreateView calls, so inflation, binding, event registration and
     * initUI run only once per fragment instance.
     */
    private View view;
    /**
     * Flat list of every downloaded record. Select-all flags and deletion work on these objects,
     * so it must be the list the groups were built from.
     */
    private List<DownloadMoviePlay> movies;
    private YangMovieDownloadedListAdapter adapter;
    /**
     * Grouping by video id, where each key maps to that video's records in load order. Example:
     * records a, b, c with video ids 5, 7, 5 give {5: [a, c], 7: [b]}, and movieIds becomes [5,
     * 7].
     */
    private LinkedHashMap<Long, List<DownloadMoviePlay>> downloadPlayMap = new LinkedHashMap<>();
    /**
     * Keys of downloadPlayMap in insertion order. The adapter receives these same two instances,
     * which are cleared and refilled in place rather than replaced.
     */
    private List<Long> movieIds = new ArrayList<>();
    /**
     * A single worker thread, so deletion runs started by repeated delete events execute one after
     * another and never concurrently.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Scheduler scheduler = Schedulers.from(executor);
    /**
     * Mirrors setUserVisibleHint; the edit, select-all and delete handlers do nothing while this
     * is false.
     */
    private boolean isUserVisiable;
    /**
     * Set by the refresh event and consumed the next time the page becomes visible.
     */
    private boolean isNeedRefresh;

    /**
     * Attaches an empty argument Bundle; nothing in this class reads arguments.
     */
    public static DownloadedFragment newInstance() {
        DownloadedFragment fragment = new DownloadedFragment();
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
        // A kept view is returned as is, so the setup below runs only on the first call; inflating
        // with a null parent means no layout params from the container are applied to the root.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_downloaded_list, null, false);

            ButterKnife.bind(this, view);

            // EventBus and Aria registration are undone in onDestroy rather than when the view is
            // torn down, so events keep arriving while the kept view is detached.
            EventBus.getDefault().register(this);
            Aria.download(this).register();
            initUI();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisiable = isVisibleToUser;
        MyLog.d("==DownloadedFragment===setUserVisibleHint===" + isVisibleToUser + ";isNeedRefresh:" + isNeedRefresh);
        // isNeedRefresh is set only by the refresh handler, which is registered in onCreateView
        // just before initUI builds the adapter, so adapter is non-null in this branch.
        if (isVisibleToUser && isNeedRefresh) {
            isNeedRefresh = false;
            // Reloads from the service rather than reusing movies, then regroups with the same
            // steps as regroupMovies.
            movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
            if (movies == null) {
                movies = new ArrayList<>();
            }
            // Both containers are cleared first; without this, reloaded records would be appended
            // to stale groups and duplicate ids would appear in movieIds.
            movieIds.clear();
            downloadPlayMap.clear();
            for (DownloadMoviePlay downloadMoviePlay : movies) {
                if (downloadPlayMap.get(downloadMoviePlay.getVideoId()) == null) {
                    List<DownloadMoviePlay> downloadMoviePlays = new ArrayList<>();
                    downloadMoviePlays.add(downloadMoviePlay);
                    downloadPlayMap.put(downloadMoviePlay.getVideoId(), downloadMoviePlays);
                    movieIds.add(downloadMoviePlay.getVideoId());
                } else {
                    downloadPlayMap.get(downloadMoviePlay.getVideoId()).add(downloadMoviePlay);
                }

            }
            MyLog.d("TEST----hhhhhhhhh-movies size:" + movies.size());
            adapter.setItems(movieIds, downloadPlayMap);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // movies is non-null here because initData, which runs in onCreateView before onResume,
        // always assigns a list.
        List<DownloadMoviePlay> newmovies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        if (newmovies == null) {
            newmovies = new ArrayList<>();
        }
        // Only the count is compared. A change that keeps the size the same is not detected. When
        // the count changes, the grouped map is rebuilt here.
        if (newmovies.size() != movies.size()) {
            // Replacing movies means later select-all and delete events act on the newly loaded
            // records.
            movies = newmovies;
            regroupMovies();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Aria.download(this).unRegister();
        // Stops the deletion thread from taking new work; a run already submitted still completes.
        executor.shutdown();
    }

    private void initUI() {
        initData();
    }

    private void initData() {
        // Runs once per instance, while the map and id list are still empty, so grouping without
        // clearing cannot create duplicates.
        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        if (movies == null) {
            movies = new ArrayList<>();
        }

        for (DownloadMoviePlay downloadMoviePlay : movies) {
            if (downloadPlayMap.get(downloadMoviePlay.getVideoId()) == null) {
                List<DownloadMoviePlay> downloadMoviePlays = new ArrayList<>();
                downloadMoviePlays.add(downloadMoviePlay);
                downloadPlayMap.put(downloadMoviePlay.getVideoId(), downloadMoviePlays);
                movieIds.add(downloadMoviePlay.getVideoId());
            } else {
                downloadPlayMap.get(downloadMoviePlay.getVideoId()).add(downloadMoviePlay);
            }

        }
        // The adapter holds the same movieIds and downloadPlayMap instances that later rebuilds
        // refill.
        adapter = new YangMovieDownloadedListAdapter(getActivity(), movieIds, downloadPlayMap);
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvMovie.setLayoutManager(layoutManager);
        ((SimpleItemAnimator)rvMovie.getItemAnimator()).setSupportsChangeAnimations(false);
        rvMovie.setAdapter(adapter);
        initThemeUi();
    }

    public void onEventMainThread(EditModeEvent event) {
        if (adapter != null && isUserVisiable) {
            // Passes the edit-mode flag straight to the adapter; the records' select flags are
            // left as they are.
            adapter.isShow(event.isShow);
        }
    }

    public void onEventMainThread(SelectAllEvent event) {
        if (adapter != null && isUserVisiable) {
            // Flags are set on the flat list. The grouped map holds the same objects, so the
            // redraw shows them.
            for (DownloadMoviePlay movieFavor : movies) {
                movieFavor.setSelect(event.isSelectAll);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(DelSelectlEvent event) {
        MyLog.d("TEST-----DelSelectlEvent:hahha");
        if (adapter != null && isUserVisiable) {
            startdelete();
        }
    }

    /**
     * Called from the main-thread delete event. It shows the loading dialog, then on the
     * single-thread scheduler removes every selected record from movies together with its state
     * record, its Aria task and its files, emits once, and regroups on the main thread.
     */
    private synchronized void startdelete() {
        MyLog.d("TEST-----movies size before:" + movies.size());
        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                // An explicit Iterator lets the current record be removed through stuIter.remove()
                // while the list is being walked.
                Iterator<DownloadMoviePlay> stuIter = movies.iterator();
                while (stuIter.hasNext()) {
                    DownloadMoviePlay downloadMoviePlay = stuIter.next();
                    if (downloadMoviePlay.getIsSelect()) {
                        // The state record is removed first, keyed by the video id as a string
                        // together with the record itself.
                        DownloadMovieService.getInstance().deleteDownloadMovieStateRecord(downloadMoviePlay.getVideoId() + "", downloadMoviePlay);
                        try {
                            // A failure to cancel the Aria task is printed and skipped, so the
                            // file cleanup below still runs for this record.
                            Aria.download(this).load(downloadMoviePlay.getTaskId()).cancel(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }  //参数为true表示删除已下载的文件。
                        final String m3u8FilePath = downloadMoviePlay.getFilePath();
                        File m3u8File = new File(m3u8FilePath);
                        if (m3u8File.exists()) {
                            m3u8File.delete();
                        }
                        // Besides the playlist file itself, a sibling file with .index appended to
                        // its path is removed.
                        String m3u8IndexFilePath = m3u8FilePath + ".index";
                        File m3u8IndexFile = new File(m3u8IndexFilePath);
                        if (m3u8IndexFile.exists()) {
                            m3u8IndexFile.delete();
                        }

                        // The path is split at its last slash. For /a/b/v.m3u8 the directory is
                        // /a/b/ and the name is v.m3u8, which gives the hidden directory
                        // /a/b/.v.m3u8_0, removed with its contents. A path with no slash gives an
                        // empty directory part.
                        final String m3u8FileDir = m3u8FilePath.substring(0, m3u8FilePath.lastIndexOf("/") + 1);
                        final String m3u8FileName = m3u8FilePath.substring(m3u8FilePath.lastIndexOf("/") + 1);
                        String filePath = m3u8FileDir + "." + m3u8FileName + "_0";
                        File file = new File(filePath);
                        if (file.exists()) {
                            AppUtil.deleteDirectory(file.getAbsolutePath());
                        }

                        MyLog.d("TEST----getM3u8KeyName:" + downloadMoviePlay.getM3u8KeyName());
                        // The key file is touched only when a key name is recorded, and that name
                        // is used as a full path.
                        if (!TextUtils.isEmpty(downloadMoviePlay.getM3u8KeyName())) {
                            File m3u8KeyFile = new File(downloadMoviePlay.getM3u8KeyName());
                            MyLog.d("TEST----m3u8KeyFile:" + m3u8KeyFile.getAbsolutePath());
                            if (m3u8KeyFile.exists()) {
                                m3u8KeyFile.delete();
                            }
                        }

                        stuIter.remove();
                    }
                }
                // Emits a single value and no completion, so the dialog is closed in onNext and
                // the value is ignored. An exception thrown elsewhere in the loop ends the run
                // through onError, which closes the dialog without regrouping.
                subscriber.onNext(0);
            }
        }).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                dismissLoadingDialog();
            }

            @Override
            public void onNext(Integer count) {
                // Runs on the main thread and rebuilds the groups from the trimmed movies list,
                // with the same steps as regroupMovies.
                MyLog.d("TEST-----movies size afterr:" + movies.size());
                movieIds.clear();
                downloadPlayMap.clear();
                for (DownloadMoviePlay downloadMoviePlay : movies) {
                    if (downloadPlayMap.get(downloadMoviePlay.getVideoId()) == null) {
                        List<DownloadMoviePlay> downloadMoviePlays = new ArrayList<>();
                        downloadMoviePlays.add(downloadMoviePlay);
                        downloadPlayMap.put(downloadMoviePlay.getVideoId(), downloadMoviePlays);
                        movieIds.add(downloadMoviePlay.getVideoId());
                    } else {
                        downloadPlayMap.get(downloadMoviePlay.getVideoId()).add(downloadMoviePlay);
                    }

                }
                MyLog.d("TEST----hhhhhhhhh-movies size:" + movies.size());
                adapter.setItems(movieIds, downloadPlayMap);
                adapter.notifyDataSetChanged();
                dismissLoadingDialog();
            }
        });
    }


    // 无论ui是否可见 都会有事件通知
    public void onEventMainThread(RefreshDownloadedEvent event) {
        // The flag is always set, even when the page is visible. A visible page rebuilds the
        // groups here, and the rebuild also runs the next time the page becomes visible.
        isNeedRefresh = true;
        MyLog.d("TEST------hahamovies size 1111");
        // movies is replaced even while the page is hidden, so a later select-all or delete acts
        // on the reloaded records.
        movies = DownloadMovieService.getInstance().getAllDownloadedMovies();
        if (movies == null) {
            movies = new ArrayList<>();
        }
        if (adapter != null && isUserVisiable) {
            MyLog.d("TEST------hahamovies size:" + movies.size());
            regroupMovies();
        }
    }

    private void initThemeUi() {
        // Only theme 1 changes the header background; any other value keeps the background from
        // the layout.
        if (App.theme == 1) {
            rlDownloadedListTop.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Clears and refills the shared id list and map from movies, then hands them to the adapter
     * and redraws every row. Callers must have set movies and created the adapter first.
     */
    private void regroupMovies() {
        movieIds.clear();
        downloadPlayMap.clear();
        for (DownloadMoviePlay downloadMoviePlay : movies) {
            if (downloadPlayMap.get(downloadMoviePlay.getVideoId()) == null) {
                List<DownloadMoviePlay> downloadMoviePlays = new ArrayList<>();
                downloadMoviePlays.add(downloadMoviePlay);
                downloadPlayMap.put(downloadMoviePlay.getVideoId(), downloadMoviePlays);
                movieIds.add(downloadMoviePlay.getVideoId());
            } else {
                downloadPlayMap.get(downloadMoviePlay.getVideoId()).add(downloadMoviePlay);
            }
        }
        adapter.setItems(movieIds, downloadPlayMap);
        adapter.notifyDataSetChanged();
    }

}
