/*
 * Keeps a local watch history of videos in a database table reached through HistoryMovieDao, using
 * one lazily created shared instance bound to the application context. Writes go through
 * saveMovie, which refreshes any existing rows for a video id with new playback details and a
 * fresh view time, or inserts the given object when no row matches. Reads return rows newest first
 * by view time, either as a flat list or grouped into today, the last seven days and earlier, with
 * a header entry in front of each non-empty group.
 */
package com.garvevia.tv.model;

import android.content.Context;
import android.text.TextUtils;

import com.garvevia.tv.App;
import com.garvevia.tv.dao.HistoryMovieDao;
import com.garvevia.tv.manager.AppInfoSPManager;
import com.garvevia.tv.util.DateUtil;
import com.garvevia.tv.util.MyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MovieService {

    /**
     * Shared instance, created and initialised on the first getInstance call.
     */
    private static MovieService movieService;

    private HistoryMovieDao movieDao;
    private Context context;

    private MovieService() {
    }

    /**
     * Synchronized so that concurrent first calls create and initialise only one instance; init
     * runs here with the application context, and calling init again later would rebind the
     * context and DAO.
     */
    public static synchronized MovieService getInstance() {
        if (movieService == null) {
            movieService = new MovieService();
            movieService.init(App.getContext());
        }

        return movieService;
    }

    public void init(Context context) {
        this.context = context;
        movieDao = DBManager.getInstance().getDaoSession().getHistoryMovieDao();
    }

    /**
     * Returns the most recently viewed row for the id: rows are sorted by ViewTime descending and
     * the first is taken. Returns null for an empty id or when nothing matches.
     */
    public HistoryMovie getMovie(String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }

        List<HistoryMovie> queryMovies = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.eq(videoId)).orderDesc(HistoryMovieDao.Properties.ViewTime).build().forCurrentThread().list();

        if (queryMovies != null && queryMovies.size() > 0) {
            HistoryMovie queryMovie = queryMovies.get(0);
            if (queryMovie != null) {
                MyLog.d("TEST---getMovie videoid:" + queryMovies.size());
                MyLog.d("TEST---getMovie url:" + queryMovie.getLastPlayUrl());
                MyLog.d("TEST---getMovie time:" + queryMovie.getLastViewJi());
            }
            return queryMovie;
        }

        return null;
    }

    /**
     * Synchronized on the shared instance so that concurrent saves run one at a time and their
     * query-then-write steps cannot interleave.
     */
    public synchronized void saveMovie(HistoryMovie movie) {
        if (movie == null) {
            return;
        }

        if (TextUtils.isEmpty(movie.getVideoId())) {
            return;
        }

        // Every row with this id is updated, not just the newest one.
        List<HistoryMovie> queryMovies = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.eq(movie.getVideoId())).build().forCurrentThread().list();

        if (queryMovies != null && queryMovies.size() > 0) {
            for (HistoryMovie queryMovie : queryMovies) {
                MyLog.d("TEST---saveMovie queryMovie:" + queryMovie);
                if (queryMovie != null) {
                    queryMovie.setImgUrl(movie.getImgUrl());
                    queryMovie.setTitle(movie.getTitle());
                    // ViewTime is stored as a formatted string. The range filters in
                    // getAllMoviesByTime compare these strings, so they rely on this format
                    // sorting in the same order as time.
                    queryMovie.setViewTime(DateUtil.getFormatTime(new Date()));
                    queryMovie.setLastViewJi(movie.getLastViewJi());
                    queryMovie.setLastPlayUrl(movie.getLastPlayUrl());
                    // A zero or negative position or duration keeps the stored value, so a save
                    // that carries no playback progress does not wipe the resume point.
                    if (movie.getLastViewTime() > 0) {
                        queryMovie.setLastViewTime(movie.getLastViewTime());
                    }
                    if (movie.getTotalTime() > 0) {
                        queryMovie.setTotalTime(movie.getTotalTime());
                    }
                    queryMovie.setSource(movie.getSource());
                    // The user id is only overwritten while logged in; otherwise the row keeps its
                    // old value, and updateMovies can fill in rows whose id is null later.
                    if (AppInfoSPManager.getInstance().isLogined()) {
                        queryMovie.setUserId(AppInfoSPManager.getInstance().getUserId());
                    }

                    MyLog.d("TEST---111111111111");
                    MyLog.d("TEST---saveMovie:" + movie.getLastViewTime());
                    movieDao.update(queryMovie);
                } else {
                    MyLog.d("TEST---222222222222");
                    MyLog.d("TEST---saveMovie getImgUrl:"+movie.getImgUrl());
                    MyLog.d("TEST---saveMovie getLastPlayUrl:"+movie.getLastPlayUrl());
                    MyLog.d("TEST---saveMovie getLastViewTime:"+movie.getLastViewTime());
                    movieDao.save(movie);
                }
            }
        } else {
            MyLog.d("TEST---33333333");
            // No row has this id, so the movie becomes a new row; its ViewTime is whatever the
            // caller set, since it is not stamped here.
            movieDao.save(movie);
        }
    }

    /**
     * Splits history into three disjoint string ranges on ViewTime: at or after today's midnight,
     * from midnight seven days ago up to today's midnight, and earlier. For example, a row viewed
     * seven days ago at 23:00 is still at or after that day's midnight, so it lands in the
     * seven-day group. Each query is capped at 1000 rows.
     */
    public List<HistoryMovie> getAllMoviesByTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        Date d = c.getTime();
        // The first ten characters are the yyyy-MM-dd date part; appending " 00:00:00" gives
        // midnight of the same day in the same string format.
        String tody = sdf.format(d).substring(0, 10);
        tody = tody + " 00:00:00";
        MyLog.d("TEST----day:"+tody);

        c.setTime(new Date());
        c.add(Calendar.DATE,-7);
        Date sevenDate = c.getTime();
        String sevenDay = sdf.format(sevenDate);
        String sevenDay1 = sevenDay.substring(0,10);
        sevenDay1 = sevenDay1 + " 00:00:00";
        MyLog.d("TEST----sevenDay:"+sevenDay1);
        /*
         * 结果均按播放时间降序排列
         * */
        //一天之内，一周之内，一周之外
        List<HistoryMovie> todayMovies = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull(),
                HistoryMovieDao.Properties.ViewTime.ge(tody)).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
        List<HistoryMovie> sevenDayMovies = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull(),
                HistoryMovieDao.Properties.ViewTime.lt(tody),HistoryMovieDao.Properties.ViewTime.ge(sevenDay1)).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
        List<HistoryMovie> otherMovies = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull(),
                HistoryMovieDao.Properties.ViewTime.lt(sevenDay1)).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
        List<HistoryMovie> movies = new ArrayList<>();
        if(todayMovies != null && todayMovies.size() > 0){
            // Header entries exist only in the returned list and are never saved. Empty groups get
            // no header, so an empty history gives an empty list.
            movies.add(new HistoryMovie("今天",1));
            for (HistoryMovie movie:todayMovies){
                movies.add(movie);
            }
        }
        if(sevenDayMovies != null && sevenDayMovies.size() > 0){
            movies.add(new HistoryMovie("七天内",1));
            for (HistoryMovie movie:sevenDayMovies){
                movies.add(movie);
            }
        }
        if(otherMovies != null && otherMovies.size() > 0){
            movies.add(new HistoryMovie("更早",1));
            for (HistoryMovie movie:otherMovies){
                movies.add(movie);
            }
        }
        return movies;
    }

    public List<HistoryMovie> getAllMovies() {
        // Capped at 1000 rows, newest first.
        List<HistoryMovie> movies = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull()).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(1000).build().forCurrentThread().list();
        return movies;
    }

    /**
     * Same as getAllMovies, but the caller chooses the row cap.
     */
    public List<HistoryMovie> getAllMoviesLimit(int limit) {
        List<HistoryMovie> movies = movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.isNotNull()).orderDesc(HistoryMovieDao.Properties.ViewTime).limit(limit).build().forCurrentThread().list();
        return movies;
    }

    public void updateMovies() {
        // Selects only rows whose UserId is null and assigns them the current stored user id,
        // without checking login state.
        List<HistoryMovie> movies = movieDao.queryBuilder().where(HistoryMovieDao.Properties.UserId.isNull()).build().forCurrentThread().list();

        if (movies != null && movies.size() > 0) {
            for (HistoryMovie movie : movies) {
                if (movie != null) {
                    if (TextUtils.isEmpty(movie.getUserId())) {
                        movie.setUserId(AppInfoSPManager.getInstance().getUserId());
                        movieDao.update(movie);
                    }
                }
            }

            return;
        }
    }

    public void deleteMovies(HistoryMovie movie) {
        // The movie must be non-null, because getTitle is called before any check. Rows with an
        // empty video id are left in place.
        MyLog.d("TEST-----deleteMovies:"+movie.getTitle());
        if (!TextUtils.isEmpty(movie.getVideoId())) {
            movieDao.delete(movie);
        }
    }

    public HistoryMovie getVideoById(String videoId) {
        // unique() expects at most one matching row, unlike getMovie, which picks the newest of
        // several.
        return movieDao.queryBuilder().where(HistoryMovieDao.Properties.VideoId.eq(videoId)).build().forCurrentThread().unique();
    }
}
