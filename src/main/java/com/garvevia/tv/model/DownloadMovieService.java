/*
 * Reads and writes the download tables through two greenDAO DAOs taken from the shared DBManager
 * session. One table holds a series header per video, the other a row per episode. getInstance
 * builds the single service and runs init inside the same lock, so the DAOs are set before any
 * caller gets it. Episode queries treat downloadState below 2 as unfinished and equal to 2 as
 * finished. Header queries filter on the fixed user id "userid". Each query is bound with
 * forCurrentThread, so it can be run on the calling thread.
 */
package com.garvevia.tv.model;

import android.content.Context;
import android.text.TextUtils;

import com.garvevia.tv.App;
import com.garvevia.tv.bean.VideoDetail;
import com.garvevia.tv.bean.VideoDetailPlay;
import com.garvevia.tv.dao.DownloadMovieDao;
import com.garvevia.tv.dao.DownloadMoviePlayDao;
import com.garvevia.tv.util.DateUtil;
import com.garvevia.tv.util.MyLog;
import com.garvevia.tv.util.ToastManager;

import java.util.Date;
import java.util.List;

/**
 * 下载表-业务
 */
public class DownloadMovieService {

    /**
     * Both DAOs come from one session, so writes through either go to the same database.
     */
    private DownloadMovieDao movieDao;
    private DownloadMoviePlayDao moviePlayDao;

    private Context context;

    /**
     * Only read and written inside the synchronized getInstance, so creation happens once.
     */
    private static DownloadMovieService movieService;


    private DownloadMovieService() {

    }

    public static synchronized DownloadMovieService getInstance() {
        if (null == movieService) {
            movieService = new DownloadMovieService();
            movieService.init(App.getContext());
        }
        return movieService;
    }

    /**
     * Can be called again; it refetches the DAOs from the same shared session and replaces the
     * context.
     */
    public void init(Context context) {
        this.context = context;
        movieDao = DBManager.getInstance().getDaoSession().getDownloadMovieDao();
        moviePlayDao = DBManager.getInstance().getDaoSession().getDownloadMoviePlayDao();
    }

    public DownloadMoviePlayDao getMoviePlayDao() {
        return moviePlayDao;
    }

    // 下载表查询(增删改查)====================================>begin


    // 下载表-下载视频分集------------------------>begin

    public List<DownloadMoviePlay> getAllDownloadingMovies() {
        // Waiting and downloading rows, oldest id first, capped at 1000. Failed rows (state 3) are
        // not included.
        List<DownloadMoviePlay> result = moviePlayDao.queryBuilder().where(DownloadMoviePlayDao.Properties.VideoId.isNotNull(),
                DownloadMoviePlayDao.Properties.DownloadState.lt(2)).orderAsc(DownloadMoviePlayDao.Properties.Id).limit(1000).build()
                .forCurrentThread().list();
        return result;
    }
    public List<DownloadMoviePlay> getAllDownloadedMovies() {
        List<DownloadMoviePlay> result = moviePlayDao.queryBuilder().where(DownloadMoviePlayDao.Properties.VideoId.isNotNull(),
                DownloadMoviePlayDao.Properties.DownloadState.eq(2)).orderAsc(DownloadMoviePlayDao.Properties.Id).limit(1000).build()
                .forCurrentThread().list();

        return result;
    }

    /**
     * 更新下载视频拼接文件状态
     * @param videoId
     * @param jishu
     * @param isMergeFile
     */
    public void updateDownloadMerFile(long videoId, int jishu, int isMergeFile) {
        // Every unfinished row for this videoId and jishu gets the flag, so duplicates all change.
        // Finished rows are left as they are.
        List<DownloadMoviePlay> queryMovies = moviePlayDao.queryBuilder().where(DownloadMoviePlayDao.Properties.VideoId.eq(videoId),
                DownloadMoviePlayDao.Properties.Jishu.eq(jishu), DownloadMoviePlayDao.Properties.DownloadState.lt(2))
                .orderDesc(DownloadMoviePlayDao.Properties.Id).build().forCurrentThread().list();
        for (DownloadMoviePlay downloadMoviePlay : queryMovies) {
            downloadMoviePlay.setIsMergeFile(isMergeFile);
            moviePlayDao.update(downloadMoviePlay);
        }
    }

    /**
     * 更新下载进度
     *
     * @param videoId
     * @param jishu    集数
     * @param progress 下载进度
     */
    public void updateDownloadPregress(long videoId, int jishu, int progress) {
        // The query still runs when progress is 0 or below, but nothing is written. For example,
        // progress 0 leaves the stored value unchanged.
        List<DownloadMoviePlay> queryMovies = moviePlayDao.queryBuilder().where(DownloadMoviePlayDao.Properties.VideoId.eq(videoId),
                DownloadMoviePlayDao.Properties.Jishu.eq(jishu), DownloadMoviePlayDao.Properties.DownloadState.lt(2))
                .orderDesc(DownloadMoviePlayDao.Properties.Id).build().forCurrentThread().list();
        if (progress > 0) {
            for (DownloadMoviePlay downloadMoviePlay : queryMovies) {
                downloadMoviePlay.setDownloadProgress(progress);
                moviePlayDao.update(downloadMoviePlay);
            }
        }

    }

    /**
     * Highest id first, so the newest finished row for the pair is returned. Returns null while
     * the episode is not yet finished.
     */
    public DownloadMoviePlay getDownloadMoviePlay(long videoId, int jishu) {
        // 先查询下载表中是否保存过该电视剧的信息
        List<DownloadMoviePlay> queryMovies =
                moviePlayDao.queryBuilder()
                        .where(DownloadMoviePlayDao.Properties.DownloadState.eq(2),
                                DownloadMoviePlayDao.Properties.VideoId.eq(videoId),
                                DownloadMoviePlayDao.Properties.Jishu.eq(jishu))
                        .orderDesc(DownloadMoviePlayDao.Properties.Id).limit(1000)
                        .build().forCurrentThread().list();
        if (null != queryMovies && queryMovies.size() > 0) {
            return queryMovies.get(0);
        }
        return null;
    }

    /**
     * Finished episodes of one video in ascending jishu order; the id is passed as a String into
     * the equality condition.
     */
    public List<DownloadMoviePlay> getDownloadMoviePlays(String videoId) {
        List<DownloadMoviePlay> result = moviePlayDao.queryBuilder().where(DownloadMoviePlayDao.Properties.DownloadState.eq(2),
                DownloadMoviePlayDao.Properties.VideoId.eq(videoId)).orderAsc(DownloadMoviePlayDao.Properties.Jishu).limit(1000).build()
                .forCurrentThread().list();
        return result;
    }

    /**
     * 更新下载播放信息状态表
     */
    public void updateDownloadMovieStateRecord(DownloadMovie movie, DownloadMoviePlay moviePlay) {

        // 数据更新
        updateDownloadMovieState(movie);
        updateDownloadMovieState(moviePlay);

    }

    /**
     * 下载信息-数据更新
     */
    private void updateDownloadMovieState(DownloadMovie movie) {
        movieDao.update(movie);
    }

    public void updateDownloadMovieState(DownloadMoviePlay moviePlay) {
        moviePlayDao.update(moviePlay);
    }

    /**
     * 删除下载播放信息状态表
     */
    public void deleteDownloadMovieStateRecord(String videoId, DownloadMoviePlay moviePlay
    ) {

        // 数据删除
        deleteDownloadMovie(videoId);
        deleteDownloadMoviePlay(moviePlay);

    }

    /**
     * 下载信息-数据删除
     */
    private void deleteDownloadMovie(String videoId) {
        // A list rather than unique(), so duplicate headers are all deleted; an empty result
        // deletes nothing.
        List<DownloadMovie> queryMovies = movieDao.queryBuilder()
                .where(DownloadMovieDao.Properties.VideoId.eq(videoId),
                        DownloadMovieDao.Properties.UserId.eq("userid"))
                .build().forCurrentThread().list();
        if (null != queryMovies && queryMovies.size() > 0) {
            for (DownloadMovie movie : queryMovies) {
                movieDao.delete(movie);
            }
        }
    }

    private void deleteDownloadMovie(DownloadMovie movie) {
        movieDao.delete(movie);
    }

    /**
     * 下载信息-数据删除
     */
    public void deleteDownloadMoviePlay(DownloadMoviePlay movie) {
        // Deletes by the entity's id.
        moviePlayDao.delete(movie);
    }

    // 下载表-下载视频分集------------------------>end

    // 下载表-下载视频主信息------------------------>begin

    public void saveDownloadMovie(VideoDetail movie) {
        MyLog.d("TEST---videoId:" + movie.getVideoId());
        // Any id of 0 or more passes. A header is only inserted when none exists, so an existing
        // header keeps its old details.
        if (null != movie && movie.getVideoId() >= 0) {
            MyLog.d("TEST---videoId:" + movie.getVideoId());
            // 先查询下载表中是否保存过该电视剧的信息
            DownloadMovie queryMovie = movieDao.queryBuilder().where(DownloadMovieDao.Properties.VideoId.eq(movie.getVideoId()),
                    DownloadMovieDao.Properties.UserId.eq("userid")).build().forCurrentThread().unique();

            if (null == queryMovie) {
                DownloadMovie downloadMovie = new DownloadMovie();
                downloadMovie.setVideoId(movie.getVideoId());
                downloadMovie.setTitle(movie.getTitle());
                downloadMovie.setType(movie.getType());
                downloadMovie.setArea(movie.getArea());
                downloadMovie.setYear(movie.getYear());
                downloadMovie.setCategory(movie.getCategory());
                downloadMovie.setIntroduction(movie.getIntroduction());
                downloadMovie.setDirector(movie.getDirector());
                downloadMovie.setActor(movie.getActor());
                downloadMovie.setImgUrl(movie.getImgUrl());
                downloadMovie.setUpdateText(movie.getUpdateText());
                downloadMovie.setUserId("userid");
                // A null or empty playJson leaves the field null on the new header.
                if (!TextUtils.isEmpty(movie.getPlayJson())) {
                    downloadMovie.setPlayJson(movie.getPlayJson());
                }
                downloadMovie.setDownloadUrl(movie.getDownloadUrl());
                MyLog.d("TEST---playjson:" + movie.getPlayJson());

                movieDao.insertOrReplace(downloadMovie);

            }
        }
    }

    /**
     * Returns the first match in whatever order the database yields, or null when none is stored.
     */
    public DownloadMovie getDownloadMovieInfo(String videoId) {
        MyLog.d("TEST---videoId:" + videoId);

        // 先查询下载表中是否保存过该电视剧的信息
        List<DownloadMovie>
                queryMovies =
                movieDao.queryBuilder().where(DownloadMovieDao.Properties.VideoId.eq(videoId),
                        DownloadMovieDao.Properties.UserId.eq("userid")).build().forCurrentThread().list();

        if (null != queryMovies && queryMovies.size() > 0) {
            return queryMovies.get(0);
        }
        return null;
    }
    // 下载表-下载视频主信息------------------------>end

    // 下载表查询(增删改查)====================================>end


    /**
     * 查询本地数据中是否已经存在下载的数据
     *
     * @param videoDetailPlay
     * @param jishu
     * @param title
     * @param imgUrl
     * @param videoId
     * @param taskId
     * @param downloadPath
     * @param movieKey       是否是key 播放文件或mp4文件 0是m3u8.key 1是.mp4
     */
    public void saveMoviePlay(VideoDetailPlay videoDetailPlay, int jishu, String title, String imgUrl, long videoId, long taskId, String downloadPath, final int movieKey) {
        // Null input writes nothing and shows no message.
        if (null == videoDetailPlay) {
            return;
        }
        // The duplicate check matches on jishu and download URL across all videos, not this
        // videoId. Any row with the same URL and jishu, for example one under another video,
        // blocks the insert.
        List<DownloadMoviePlay> queryMovies = moviePlayDao.queryBuilder().where(DownloadMoviePlayDao.Properties.VideoId.isNotNull(),
                DownloadMoviePlayDao.Properties.Jishu.eq(jishu), DownloadMoviePlayDao.Properties.DownloadUrl.eq(videoDetailPlay.getDownloadUrl())
        ).orderDesc(DownloadMoviePlayDao.Properties.Id).limit(1000).build().forCurrentThread().list();

        if (queryMovies.size() <= 0) {
            MyLog.d("TEST---play:" + videoDetailPlay.getTitle());
            // 查询无数据需要存储
            DownloadMoviePlay moviePlay = new DownloadMoviePlay();
            moviePlay.setVideoId(videoId);
            moviePlay.setEpisode(videoDetailPlay.getEpisode());
            moviePlay.setPlayUrl(videoDetailPlay.getPlayUrl());
            moviePlay.setSource(videoDetailPlay.getSource());
            // The current time, formatted by DateUtil, is stored as a string.
            moviePlay.setDownloadTime(DateUtil.getFormatTime(new Date()));
            moviePlay.setUserId("userid");
            MyLog.d("TEST-----haha jishu:"+jishu);
            moviePlay.setJishu(jishu);
            moviePlay.setTitle(title);
            moviePlay.setImgUrl(imgUrl);
            moviePlay.setDownloadUrl(videoDetailPlay.getDownloadUrl());
            // downloadState is never set, so the new row starts at int default 0, the waiting
            // state.
            moviePlay.setDownloadProgress(videoDetailPlay.getDownloadProgress());
            moviePlay.setTaskId(taskId);
            moviePlay.setFilePath(downloadPath);
            moviePlay.setIsKeyMovie(movieKey);
            moviePlayDao.insertOrReplace(moviePlay);

        } else {

            // With an existing match, nothing is written. The existing row keeps its own taskId
            // and file path.
            ToastManager.showToast("已经添加到下载列表了");
        }
    }


    /**
     * Every state for the video, newest id first, capped at 1000.
     */
    public List<DownloadMoviePlay> getMovieDownloadPlays(long videoId) {
        return moviePlayDao.queryBuilder().where(DownloadMoviePlayDao.Properties.VideoId.eq(videoId)).orderDesc(DownloadMoviePlayDao.Properties.Id).limit(1000).build().forCurrentThread().list();

    }

    /**
     * The first row for the task id in database order, or null when no row carries it.
     */
    public DownloadMoviePlay getMovieDownloadPlaysByTaskId(long taskId) {
        List<DownloadMoviePlay> list = moviePlayDao.queryBuilder().where(DownloadMoviePlayDao.Properties.TaskId.eq(taskId)).build().forCurrentThread().list();
        if (null != list && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
