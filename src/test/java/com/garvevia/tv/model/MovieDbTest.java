/*
 * Exercises the history and download database services against the greenDAO session, emptying
 * every table and clearing the session cache before each test. Helpers build history rows dated
 * some days back, and download rows with a video id, episode number, state and task id. The tests
 * check several behaviours: saving an existing video updates its row, each state counts as
 * downloading or downloaded, finished episodes come back in order, lookups find the right rows,
 * and progress writes skip finished rows.
 */
package com.garvevia.tv.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garvevia.tv.dao.DaoSession;
import com.garvevia.tv.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/**
 * The greenDAO queries behind view history (MovieService) and downloads (DownloadMovieService).
 */
@RunWith(RobolectricTestRunner.class)
public class MovieDbTest {

    private DaoSession session;

    @Before
    public void clear() {
        session = DBManager.getInstance().getDaoSession();
        session.getHistoryMovieDao().deleteAll();
        session.getDownloadMoviePlayDao().deleteAll();
        session.getDownloadMovieDao().deleteAll();
        // Clearing the identity cache keeps a test from getting entity objects left over from an
        // earlier test.
        session.clear();
    }

    private static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -days);
        // The date goes through the same formatter the app uses for view times, so the service
        // parses a real past date.
        return DateUtil.getFormatTime(c.getTime());
    }

    private static HistoryMovie history(String videoId, String viewTime) {
        HistoryMovie m = new HistoryMovie();
        m.setVideoId(videoId);
        m.setTitle("t" + videoId);
        m.setViewTime(viewTime);
        return m;
    }

    @Test
    public void savingTheSameVideoUpdatesItsRow() {
        MovieService service = MovieService.getInstance();
        service.saveMovie(history("7", daysAgo(2)));
        HistoryMovie again = history("7", daysAgo(2));
        again.setLastViewJi(5);
        again.setLastViewTime(1000);
        service.saveMovie(again);

        assertEquals(1, service.getAllMovies().size());
        HistoryMovie stored = service.getMovie("7");
        assertEquals(5, stored.getLastViewJi());
        assertEquals(1000, stored.getLastViewTime());
        // The service sets the type itself; a view two days back is expected to give 2.
        assertEquals(2, stored.getType());
    }

    private static DownloadMoviePlay play(long videoId, int jishu, int state, long taskId) {
        DownloadMoviePlay p = new DownloadMoviePlay();
        p.setVideoId(videoId);
        p.setJishu(jishu);
        p.setDownloadState(state);
        p.setTaskId(taskId);
        p.setDownloadUrl("u" + videoId + "-" + jishu);
        p.setUserId("userid");
        return p;
    }

    @Test
    public void downloadListsFilterByState() {
        DownloadMovieService service = DownloadMovieService.getInstance();
        service.getMoviePlayDao().insert(play(10, 2, 2, 101));
        service.getMoviePlayDao().insert(play(10, 1, 2, 102));
        service.getMoviePlayDao().insert(play(10, 3, 1, 103));
        service.getMoviePlayDao().insert(play(11, 1, 0, 104));
        service.getMoviePlayDao().insert(play(11, 2, 3, 105));

        // States 1 and 0 (video 10 episode 3, video 11 episode 1) count as downloading. State 2
        // (video 10 episodes 1 and 2) counts as downloaded. State 3 counts in neither list.
        assertEquals(2, service.getAllDownloadingMovies().size());
        assertEquals(2, service.getAllDownloadedMovies().size());

        // Episodes 2 and 1 were inserted in that order but come back 1 then 2, so finished rows
        // are ordered by episode, not by insertion.
        List<DownloadMoviePlay> done = service.getDownloadMoviePlays("10");
        assertEquals(2, done.size());
        assertEquals(1, done.get(0).getJishu());
        assertEquals(2, done.get(1).getJishu());

        assertEquals(3, service.getMovieDownloadPlaysByTaskId(103).getJishu());
        // Episode 3 of video 10 exists but has state 1. The lookup by video and episode returns
        // only the finished row, as the next line's task 102 confirms.
        assertNull(service.getDownloadMoviePlay(10, 3));
        assertEquals(102, service.getDownloadMoviePlay(10, 1).getTaskId());
    }

    @Test
    public void progressIsWrittenOnlyToUnfinishedRows() {
        DownloadMovieService service = DownloadMovieService.getInstance();
        service.getMoviePlayDao().insert(play(20, 1, 1, 201));
        service.getMoviePlayDao().insert(play(20, 1, 2, 202));
        // Two rows share video 20 and episode 1. Only the state-1 row (task 201) should get 40;
        // the state-2 row keeps 0.
        service.updateDownloadPregress(20, 1, 40);
        // Clearing the cache makes the reads below come from the database rather than from the
        // entities just inserted.
        session.clear();

        assertEquals(40, service.getMovieDownloadPlaysByTaskId(201).getDownloadProgress());
        assertEquals(0, service.getMovieDownloadPlaysByTaskId(202).getDownloadProgress());
    }
}
