/*
 * Runs as a start-only Android service that drives Aria M3U8 video downloads from intents. An
 * intent either re-probes a new address and resumes an existing task, stops a task, or creates a
 * new task. New tasks are created on a single-thread executor inside a database transaction that
 * also saves the movie and episode records, keyed by the Aria task id. Aria then calls the
 * annotated methods, which look up the episode record through a cache keyed by task id, fall back
 * to the database, and write progress, completion or failure counts back to it. Registering with
 * Aria in onCreate and unregistering in onDestroy bracket all callbacks.
 */
package com.garvevia.tv.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.arialyy.annotations.Download;
import com.arialyy.annotations.M3U8;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.target.HttpBuilderTarget;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.inf.AbsReceiver;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.garvevia.tv.bean.DownloadInfo;
import com.garvevia.tv.bean.SelectPosition;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.model.DBManager;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.DownloadMovieService;
import com.garvevia.tv.util.AppUtil;
import com.garvevia.tv.util.DownloadUtil;
import com.garvevia.tv.util.M3U8OptionUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.ToastManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 负责M3U8视频下载任务的创建、恢复、停止以及下载状态回调
 */
public class DownloadService extends Service {

    /**
     * A single worker thread makes new-task creations run one at a time, in arrival order. It is
     * shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The Rx scheduler over executor, used by startDownload's subscribeOn so that task creation
     * leaves the calling thread.
     */
    private Scheduler scheduler = Schedulers.from(executor);
    /**
     * Cache of episode records keyed by Aria task id. Each callback fills it on first lookup.
     * taskComplete clears an entry, and so does taskFail when it deletes a record.
     */
    private Map<Long, DownloadMoviePlay> moviePlayMap = new HashMap<>();

    /**
     * Failure count at which taskFail deletes an episode's files, cancels its task and removes its
     * record.
     */
    public static final int MAX_RETRY_COUNT = 10;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service start-only, so clients drive it through startService
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service's annotated callbacks with Aria. This must pair with unRegister
        // in onDestroy.
        Aria.download(this).register();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without extras, does nothing beyond the default return.
        if (intent != null && intent.getExtras() != null) {
            // A missing type defaults to 0, which falls through to new-task creation.
            int type = intent.getExtras().getInt("type", 0);
            if (type == 1) {
                //type=1表示使用新地址恢复下载
                long taskId = intent.getExtras().getLong("taskId");
                String newUrl = intent.getExtras().getString("newurl");
                int source = intent.getExtras().getInt("source");
                // Headers arrive as a JSON object string. An empty or missing string means the
                // probe and the resumed task get no extra headers.
                String headerString = intent.getExtras().getString("headers");
                if (headerString != null && !"".equals(headerString)) {
                    Map<String, String> headers = new Gson().fromJson(headerString, new TypeToken<Map<String, String>>() {
                    }.getType());
                    count = 0;
                    // Probing starts at depth 0 with a fresh SelectPosition, whose isKeyMovie flag
                    // the probe may set. Nothing here reads that object afterwards.
                    checkDataFormat(new SelectPosition(0), newUrl, taskId, source, headers);
                } else {
                    count = 0;
                    checkDataFormat(new SelectPosition(0), newUrl, taskId, source, null);
                }
                return super.onStartCommand(intent, flags, startId);
            } else if (type == 2) {
				//type=2表示停止当前下载任务
                long taskId = intent.getExtras().getLong("taskId");
                stopTask(taskId);
                return super.onStartCommand(intent, flags, startId);
            }
            //其他类型表示新建下载任务
            DownloadInfo downloadInfo = (DownloadInfo) intent.getExtras().getSerializable("downloadInfo");
            // Precondition: the intent carries a DownloadInfo with a movie, because the title is
            // read before any null check.
            MyLog.d("TEST---title:" + downloadInfo.getMovie().getTitle() + ";selectDownloadPos:" + downloadInfo.getSelectDownloadPos() + ";selectPosition:" + downloadInfo.getSelectPosition() + ";realPlayUrl:" + downloadInfo.getRealPlayUrl());
            // Returns at once; task creation runs later on the executor thread.
            startDownload(downloadInfo);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Public entry point that starts the playlist probe at depth 0.
     */
    public void checkDataFormat(SelectPosition selectPosition, String realPlayUrl, long taskId, int source,
                                Map<String, String> headers) {
        checkDataFormat(selectPosition, realPlayUrl, taskId, source, headers, 0);
    }

    /**
     * Fetches realPlayUrl and reads at most its first ten lines to tell a master playlist from a
     * media playlist. If an #EXT-X-STREAM-INF line is found, it resolves the last non-comment line
     * after that tag into a full address and probes again one level deeper. Otherwise, or on a
     * network or IO failure, it resumes taskId with the address it just fetched. The request is
     * asynchronous, so this method returns before the task resumes.
     */
    private void checkDataFormat(SelectPosition selectPosition, String realPlayUrl, long taskId, int source,
                                 Map<String, String> headers, final int depth) {
        // Depths 0 to 4 are probed. At depth 5 (max_count) it returns without calling resumeTask.
        if (depth >= max_count) {
            return;
        }
        // A new client is built per call with a 60-second connect timeout. Read and write timeouts
        // keep OkHttp's defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();
        MyLog.d("TEST--get url:" + realPlayUrl);
        Request.Builder requestBuilder = new Request.Builder()
                .url(realPlayUrl)
                .get();
        // Caller headers go in first. addHeader appends, so the fixed app headers below are added
        // alongside them and do not replace them.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                requestBuilder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        requestBuilder.addHeader("ver", "1.0.2");
        requestBuilder.addHeader("AppId", "YOUR_APP_ID");
        requestBuilder.addHeader("platform", "Android");
        // The bearer token is sent only when a user is logged in and only for sources below 100.
        if (AppInfoSPManager.getInstance().isLogined() && source < 100) {
            requestBuilder.addHeader("Authorization", "Bearer " + AppInfoSPManager.getInstance().getUsertoken());
        }
        Request request = requestBuilder.build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                // A failed request still resumes the task, using the address that was being
                // probed.
                resumeTask(taskId, realPlayUrl, headers);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Holds the last non-comment, non-blank line seen after the first
                // #EXT-X-STREAM-INF within the ten lines read. If several variants appear, the
                // later one wins.
                String newRealPlayUrlSuffix = "";
                boolean isAnotherM3u8 = false;
                try {
                    BufferedReader br = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    int cnt = 0;
                    String line;
                    while ((line = br.readLine()) != null) {
                        // Only the first ten lines are inspected, so a variant URI or key tag
                        // further down is never seen.
                        if (cnt >= 10) {
                            break;
                        }
                        MyLog.d("TEST-----line data:" + line + ";isAnotherM3u8:" + isAnotherM3u8);
                        // This check runs before the tag check. The tag line itself starts with #
                        // and is never taken as the URI; only lines after it can be.
                        if (isAnotherM3u8 && !line.startsWith("#") && !line.trim().isEmpty()) {
                            newRealPlayUrlSuffix = line;
                        }
                        if (line.startsWith("#EXT-X-STREAM-INF")) {
                            isAnotherM3u8 = true;
                        }
                        // Marks encryption on the shared SelectPosition. The same object is passed
                        // down the recursion, so the mark carries across levels.
                        if(line.startsWith("#EXT-X-KEY")){
                            selectPosition.isKeyMovie = 1;
                        }
                        cnt++;
                    }
                    MyLog.d("TEST----isAnotherM3u8:" + isAnotherM3u8 + ";newRealPlayUrlSuffix:" + newRealPlayUrlSuffix);
                    if (isAnotherM3u8 && !TextUtils.isEmpty(newRealPlayUrlSuffix)) {
                        //此处应该拿到新的m3u8,递归
                        URL url = new URL(realPlayUrl);
                        MyLog.d("TEST---url protocol:" + url.getProtocol() + ";host:" + url.getHost() + ";content:");
                        StringBuffer newRealPlayUrl;
                        if (source == 103 || source == 111) {
                            newRealPlayUrl = new StringBuffer(realPlayUrl.substring(0, realPlayUrl.lastIndexOf("/")));
                        } else {
                            newRealPlayUrl = new StringBuffer(url.getProtocol() + "://" + url.getAuthority());
                        }
                        // An absolute URI replaces the base entirely. A suffix with a leading
                        // slash is appended as it is, and any other suffix gets a slash inserted
                        // first.
                        if (newRealPlayUrlSuffix.startsWith("http://") || newRealPlayUrlSuffix.startsWith("https://")) {
                            newRealPlayUrl = new StringBuffer(newRealPlayUrlSuffix);
                        } else if (newRealPlayUrlSuffix.startsWith("/")) {
                            newRealPlayUrl.append(newRealPlayUrlSuffix);
                        } else {
                            newRealPlayUrl.append("/" + newRealPlayUrlSuffix);
                        }
                        // Recurses with the same taskId, headers and SelectPosition, one level
                        // deeper.
                        checkDataFormat(selectPosition, newRealPlayUrl.toString(), taskId, source, headers, depth + 1);
                    } else {
                        //重新继续下载
                        resumeTask(taskId, realPlayUrl, headers);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A MalformedURLException from new URL is an IOException, so it also resumes
                    // with the probed address. Any other exception type leaves the task as it was.
                    if (e instanceof IOException) {
                        //探测失败时按原地址继续下载
                        resumeTask(taskId, realPlayUrl, headers);
                    }
                } finally {
                    // Closing the response releases the connection whether parsing succeeded,
                    // recursed or threw.
                    response.close();
                }
            }
        });
    }

    /**
     * Points an existing task at a new address and restarts it: it stops the task, rewrites its
     * URL, then resumes with the headers and a key path derived from the address. It shares the
     * service monitor with stopTask and startDownload, so concurrent probe callbacks cannot
     * interleave their stop, update and resume steps.
     */
    private synchronized void resumeTask(long taskId, String newUrl, Map<String, String> headers) {
        HttpOption option = new HttpOption();
        if (headers != null) {
            option.addHeaders(headers);
        }
        HttpNormalTarget target = Aria.download(this).load(taskId).option(option);
        // The stop comes before updateUrl so the address is changed while the task is not running.
        target.stop();
        target.updateUrl(newUrl);
		
		//key文件以去掉参数后的地址的MD5命名，保存在AppUtil的getDownloadPath()返回的目录下
        String keyUrl;
        // The query string is dropped before hashing, so index.m3u8?t=1 and index.m3u8?t=2 share
        // one key file. A '?' at index 0 is not stripped, because the check is > 0.
        if(newUrl.indexOf("?")>0){
            keyUrl = newUrl.substring(0,newUrl.indexOf("?"));
        }else{
            keyUrl = newUrl;
        }
        String keypath = AppUtil.getDownloadPath() + CommonUtil.getStrMd5(keyUrl) + ".key";
        Log.e("fjisdoajfas","asd"+keyUrl+"ashduisa"+keypath);
        // The M3U8 options carry this key path into resume.
        target.m3u8VodOption(M3U8OptionUtil.getM3U8Option().setKeyPath(keypath)).resume();
    }

    /**
     * 停止下载
     *
     * @param taskId
     */
    private synchronized void stopTask(long taskId) {
        // Reloads the task and reuses the key path already stored on its M3U8 entity, so stopping
        // keeps the same key file location. The task must have an M3U8 entity.
        HttpNormalTarget target = Aria.download(this).load(taskId);
        target.m3u8VodOption(M3U8OptionUtil.getM3U8Option().setKeyPath(target.getEntity().getM3U8Entity().getKeyPath()))
                .stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // executor.shutdown lets an already queued creation finish but refuses new ones.
        Aria.download(this).unRegister();
        executor.shutdown();
    }

    /**
     * 用于下载M3u8业务类
     *
     * @param downloadInfo 下载任务信息
     */
    private synchronized void startDownload(DownloadInfo downloadInfo) {
        // Wraps the info so that startDownloadAndSaveInfo runs on the single-thread scheduler. The
        // map emits null only as a placeholder, and errors are only printed. The synchronized
        // modifier guards just this scheduling call, not the later work.
        Observable.just(downloadInfo)
                .map(new Func1<DownloadInfo, Void>() {
                    @Override
                    public Void call(DownloadInfo downloadInfo) {
                        startDownloadAndSaveInfo(downloadInfo);
                        return null;
                    }
                })
                .subscribeOn(scheduler)
                .subscribe(new Observer<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Void o) {
                    }
                });
    }

    /**
     * 开启下载并保存任务信息
     *
     * @param downloadInfo 下载任务信息
     */
    private void startDownloadAndSaveInfo(final DownloadInfo downloadInfo) {
        /**
         * 在greendao事务中创建下载任务并保存影片及剧集信息
         */
        DBManager.getInstance().getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                // The output file is DOWNLOAD_DIR + DOWNLOAD_SUB_DIR +
                // videoId-selectDownloadPos.m3u8; for example, videoId 42 at position 3 gives
                // ...42-3.m3u8. The same episode position always maps to the same path.
                String extName = "m3u8";
                String downloadPath = DownloadUtil.DOWNLOAD_DIR + DownloadUtil.DOWNLOAD_SUB_DIR + downloadInfo.getMovie().getVideoId() + "-" + downloadInfo.getSelectDownloadPos() + "." + extName;
                MyLog.d("TEST-----start2----play:"+downloadInfo.getPlayUrl());
                // This key path hashes getPlayUrl as it is, while resumeTask hashes the resumed
                // address with its query removed. The two paths match only when those strings are
                // equal.
                String keypath = AppUtil.getDownloadPath() + CommonUtil.getStrMd5(downloadInfo.getPlayUrl()) + ".key";
                MyLog.d("TEST-----start2----keypath:"+keypath);
                // The two branches differ only in whether the request option carries headers.
                if (downloadInfo.getHeaders() != null) {
                    HttpBuilderTarget target = Aria.download(this)
                            .load(downloadInfo.getRealPlayUrl())
                            .option(new HttpOption().addHeaders(downloadInfo.getHeaders()))
                            .setFilePath(downloadPath, true)
                            .m3u8VodOption(M3U8OptionUtil.getM3U8Option().setKeyPath(keypath));
                    //不以等待状态存库：create()存库后才异步启动，其间Aria恢复等待任务会不带M3U8参数(默认合并ts)抢先建任务
                    target.getEntity().setState(IEntity.STATE_OTHER);
                    // create() stores the task and returns its id. That id links the saved episode
                    // record to later Aria callbacks.
                    long taskId = target.create();
                    MyLog.d("TEST-----start2----realPlayUrl:" + downloadInfo.getRealPlayUrl() + ";taskId:"+taskId+";downloadurl:"+downloadInfo.getMovie().getDownloadUrl());
                    MyLog.d("TEST-----start2-selectPos:" + downloadInfo.getSelectPosition() + ";title:" + downloadInfo.getMovie().getTitle() + ";taskId:" + taskId);
                    // The movie and episode rows are saved in this transaction once the task id is
                    // known, so an exception here rolls back both rows.
                    DownloadMovieService.getInstance().saveDownloadMovie(downloadInfo.getMovie());
                    DownloadMovieService.getInstance().saveMoviePlay(downloadInfo.getVideoDetailPlayItem(), downloadInfo.getSelectPosition(), downloadInfo.getMovie().getTitle(),
                            downloadInfo.getMovie().getImgUrl(), downloadInfo.getMovie().getVideoId(), taskId, downloadPath,downloadInfo.getIsKeyMovie());
                } else {
                    HttpBuilderTarget target = Aria.download(this)
                            .load(downloadInfo.getRealPlayUrl())
                            .setFilePath(downloadPath, true)
                            .m3u8VodOption(M3U8OptionUtil.getM3U8Option().setKeyPath(keypath));
                    // Sets the same early state as the header branch, for the same reason.
                    target.getEntity().setState(IEntity.STATE_OTHER);
                    long taskId = target.create();
                    MyLog.d("TEST-----start2----realPlayUrl:" + downloadInfo.getRealPlayUrl() + ";taskId:"+taskId+";downloadurl:"+downloadInfo.getMovie().getDownloadUrl());
                    MyLog.d("TEST-----start2-selectPos:" + downloadInfo.getSelectPosition() + ";title:" + downloadInfo.getMovie().getTitle() + ";taskId:" + taskId);
                    DownloadMovieService.getInstance().saveDownloadMovie(downloadInfo.getMovie());
                    DownloadMovieService.getInstance().saveMoviePlay(downloadInfo.getVideoDetailPlayItem(), downloadInfo.getSelectPosition(), downloadInfo.getMovie().getTitle(),
                            downloadInfo.getMovie().getImgUrl(), downloadInfo.getMovie().getVideoId(), taskId, downloadPath,downloadInfo.getIsKeyMovie());

                }
            }
        });
    }

    /**
     * 任务开始
     * @param task DownloadTask
     */
    @Download.onTaskStart
    public void onTaskStart(DownloadTask task){
        // The first time a task starts without a cache entry, this loads its episode record. If
        // the task has a key path, it marks the record as encrypted and saves the path. A cached
        // record is left untouched, so this runs once per task until completion or deletion clears
        // the cache.
        if(task!=null){
            MyLog.d("TEST----onTaskStart keypath:"+task.getEntity().getM3U8Entity().getKeyPath());
            long taskId = task.getEntity().getId();
            DownloadMoviePlay downloadMoviePlay = moviePlayMap.get(taskId);
            if(downloadMoviePlay==null){
                downloadMoviePlay = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(taskId);
                if(downloadMoviePlay!=null){
                    moviePlayMap.put(taskId,downloadMoviePlay);
                    String keyPath = task.getEntity().getM3U8Entity().getKeyPath();
                    if(!TextUtils.isEmpty(keyPath)){
                        downloadMoviePlay.setIsKeyMovie(1);
                        downloadMoviePlay.setM3u8KeyName(keyPath);
                        DownloadMovieService.getInstance().updateDownloadMovieState(downloadMoviePlay);
                    }
                }
            }
        }
    }
    /**
     * 下载进度回调
     *
     * @param task 每个任务对应一条下载信息
     */
    @Download.onTaskRunning
    public void running(DownloadTask task) {
        try {
            Map<String, AbsReceiver> maps = Aria.get(this).getReceiver();
            Set<String> tagSet = maps.keySet();
            // While any Aria receiver key contains DownloadingFragment, this method writes nothing
            // to the record.
            boolean isNeedDealComplete = true;
            for (Iterator sIterator = tagSet.iterator(); sIterator.hasNext(); ) {
                String currentKey = (String) sIterator.next();
                MyLog.d("TEST---onTaskRunning key:" + currentKey + ";value:" + String.valueOf(maps.get(currentKey)));
                if (currentKey.contains("DownloadingFragment")) {
                    isNeedDealComplete = false;
                }
            }
            MyLog.d("TEST----onTaskRunning isNeedDealComplete:" + isNeedDealComplete + ";percent:" + task.getPercent());
            if (isNeedDealComplete) {
                long taskId = task.getEntity().getId();
                DownloadMoviePlay downloadMoviePlay = moviePlayMap.get(taskId);
                if (downloadMoviePlay == null) {
                    downloadMoviePlay = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(taskId);
                    if (downloadMoviePlay != null) {
                        moviePlayMap.put(taskId, downloadMoviePlay);
                    }
                }
                if (downloadMoviePlay != null) {
                    downloadMoviePlay.setIsDownloading(1);
                    // Progress only moves forward, so a lower percent reported after a resume does
                    // not overwrite saved progress. Speed and size are refreshed on every call.
                    if (task.getPercent() > downloadMoviePlay.getDownloadProgress()) {
                        downloadMoviePlay.setDownloadProgress(task.getPercent());
                    }
                    downloadMoviePlay.setSpeed(task.getConvertSpeed());
                    downloadMoviePlay.setTotalFileSize(task.getConvertFileSize());
                    DownloadMovieService.getInstance().updateDownloadMovieState(downloadMoviePlay);
                }
            }
        } catch (Exception ex) {
            // Exceptions are printed and swallowed, so they do not propagate into Aria's callback.
            ex.printStackTrace();
        }
    }

    /**
     * 下载失败回调
     *
     * @param task
     */
    @Download.onTaskFail
    public void taskFail(DownloadTask task, Exception e) {
        Log.e("fkjsoidajfias","fjsiaoijof");
        if (task != null) {
            long taskId = task.getEntity().getId();
            // Unlike running and taskComplete, failures are handled even while a
            // DownloadingFragment receiver is registered.
            DownloadMoviePlay downloadMoviePlay = moviePlayMap.get(taskId);
            if (downloadMoviePlay == null) {
                downloadMoviePlay = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(taskId);
                if (downloadMoviePlay != null) {
                    moviePlayMap.put(taskId, downloadMoviePlay);
                }
            }
            if (downloadMoviePlay != null) {
                StringBuffer msgBuffer = new StringBuffer(downloadMoviePlay.getTitle() + "第" + (downloadMoviePlay.getJishu() + 1) + "集");
                //失败次数大于等于10时,删除文件并移除该记录
                boolean isReoveRecord = false;
                // The count is checked before it is incremented. With MAX_RETRY_COUNT at 10,
                // failures 1 to 10 (counts 0 to 9) show the retry toast, and the 11th failure
                // (count 10) deletes the task. The incremented count lives on the cached object;
                // this method does not save it to the database.
                if (downloadMoviePlay.getFailRetryCount() >= MAX_RETRY_COUNT) {
                    msgBuffer.append("多次下次异常，已自动删除该任务,请重新下载");
                    MyLog.d("TEST----downloadMoviePlay delete id:" + downloadMoviePlay.getVideoId());
                    String m3u8FilePath = downloadMoviePlay.getFilePath();
                    File m3u8File = new File(m3u8FilePath);
                    if (m3u8File.exists()) {
                        m3u8File.delete();
                    }
                    // Besides the playlist file, this removes its .index file and a hidden
                    // directory. For /d/42-3.m3u8 those are /d/42-3.m3u8.index and
                    // /d/.42-3.m3u8_0.
                    String m3u8IndexFilePath = m3u8FilePath+".index";
                    File m3u8IndexFile = new File(m3u8IndexFilePath);
                    if(m3u8IndexFile.exists()){
                        m3u8IndexFile.delete();
                    }
                    // If the path has no slash, the directory part is empty and the name is the
                    // whole path.
                    String m3u8FileDir = m3u8FilePath.substring(0,m3u8FilePath.lastIndexOf("/")+1);
                    String m3u8FileName = m3u8FilePath.substring(m3u8FilePath.lastIndexOf("/")+1);
                    File file = new File(m3u8FileDir+"."+m3u8FileName+"_0");
                    if(file.exists()){
                        AppUtil.deleteDirectory(file.getAbsolutePath());
                    }
                    if (!TextUtils.isEmpty(downloadMoviePlay.getM3u8KeyName())) {
                        File m3u8KeyFile = new File(downloadMoviePlay.getM3u8KeyName());
                        if (m3u8KeyFile.exists()) {
                            m3u8KeyFile.delete();
                        }
                    }
                    try {
                        // cancel(true) also asks Aria to remove the task's files. Any failure is
                        // swallowed, so the record is still deleted.
                        Aria.download(this).load(taskId).cancel(true);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    DownloadMovieService.getInstance().deleteDownloadMoviePlay(downloadMoviePlay);
                    isReoveRecord = true;
                } else {
                    msgBuffer.append("下载异常，请稍后重试");
                }
                ToastManager.showLongToast(msgBuffer.toString());
                downloadMoviePlay.setFailRetryCount(downloadMoviePlay.getFailRetryCount() + 1);
                // The entry leaves the cache only after deletion, so a later callback for this id
                // falls back to the database.
                if (isReoveRecord) {
                    moviePlayMap.remove(taskId);
                }
            }
        } else {
            MyLog.d("TEST-----task居然是空的");
        }
    }

    /**
     * 下载完成
     *
     * @param task
     */
    @Download.onTaskComplete
    public void taskComplete(DownloadTask task) {
        // Like running, this does nothing while a DownloadingFragment receiver is registered.
        // Otherwise it marks the record finished (state 2, not downloading), stores the final
        // percent and any key path, and drops the entry from the cache. The entry is removed even
        // when no record was found.
        try {
            // A null task or a missing M3U8 entity throws here and is caught below, which skips
            // all updates.
            MyLog.d("TEST----onTaskComplete keypath:"+task.getEntity().getM3U8Entity().getKeyPath());
            Map<String, AbsReceiver> maps = Aria.get(this).getReceiver();
            Set<String> tagSet = maps.keySet();
            boolean isNeedDealComplete = true;
            for (Iterator sIterator = tagSet.iterator(); sIterator.hasNext(); ) {
                String currentKey = (String) sIterator.next();
                MyLog.d("TEST---taskComplete key:" + currentKey + ";value:" + String.valueOf(maps.get(currentKey)));
                if (currentKey.contains("DownloadingFragment")) {
                    isNeedDealComplete = false;
                }
            }
            MyLog.d("TEST----onTaskComplete isNeedDealComplete:" + isNeedDealComplete + ";percent:" + task.getPercent());

            if (isNeedDealComplete) {
                long taskId = task.getEntity().getId();
                DownloadMoviePlay downloadMoviePlay = moviePlayMap.get(taskId);
                if (downloadMoviePlay == null) {
                    downloadMoviePlay = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(taskId);
                    if (downloadMoviePlay != null) {
                        moviePlayMap.put(taskId, downloadMoviePlay);
                    }
                }
                if (downloadMoviePlay != null) {
                    downloadMoviePlay.setDownloadState(2);
                    downloadMoviePlay.setIsDownloading(0);
                    // Progress is set outright here, unlike running's forward-only update.
                    downloadMoviePlay.setDownloadProgress(task.getPercent());
                    String keyPath = task.getEntity().getM3U8Entity().getKeyPath();
                    if(!TextUtils.isEmpty(keyPath)){
                        downloadMoviePlay.setIsKeyMovie(1);
                        downloadMoviePlay.setM3u8KeyName(keyPath);
                    }
                    DownloadMovieService.getInstance().updateDownloadMovieState(downloadMoviePlay);
                }
                moviePlayMap.remove(taskId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only logs the failed segment. It does not touch the record or the retry count.
     */
    @M3U8.onPeerFail
    public void onPeerFail(String m3u8Url, String peerPath, int peerIndex) {
        MyLog.d("TEST----peer fail, path: " + peerPath + ", index: " + peerIndex);
    }

    /**
     * Nesting limit for playlist probes, read by the depth check in checkDataFormat.
     */
    public static final int max_count = 5;
    public int count = 0;
}
