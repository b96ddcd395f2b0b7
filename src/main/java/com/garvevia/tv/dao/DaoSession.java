/*
 * Opens one database session over the DownloadMovie, HistoryMovie and DownloadMoviePlay entities
 * and holds one DAO for each. The constructor copies each shared config and gives the copy an
 * identity cache of the requested scope type. It then builds the DAO on that copy with this
 * session and registers it under its entity class, so the base session's generic calls can find
 * it. clear() empties those three caches, and the getters return the same DAO instances for the
 * session's whole life.
 */
package com.garvevia.tv.dao;

import com.garvevia.tv.model.DownloadMovie;
import com.garvevia.tv.model.DownloadMoviePlay;
import com.garvevia.tv.model.HistoryMovie;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies, so their identity caches are not shared with other sessions built from
     * the same map.
     */
    private final DaoConfig downloadMovieDaoConfig;
    private final DaoConfig historyMovieDaoConfig;
    private final DaoConfig downloadMoviePlayDaoConfig;


    private final DownloadMovieDao downloadMovieDao;
    private final HistoryMovieDao historyMovieDao;
    private final DownloadMoviePlayDao downloadMoviePlayDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The map must hold a config for each DAO class; a missing one makes get return null and
        // clone throw NullPointerException.
        downloadMovieDaoConfig = daoConfigMap.get(DownloadMovieDao.class).clone();
        downloadMovieDaoConfig.initIdentityScope(type);

        historyMovieDaoConfig = daoConfigMap.get(HistoryMovieDao.class).clone();
        historyMovieDaoConfig.initIdentityScope(type);

        downloadMoviePlayDaoConfig = daoConfigMap.get(DownloadMoviePlayDao.class).clone();
        downloadMoviePlayDaoConfig.initIdentityScope(type);



        downloadMovieDao = new DownloadMovieDao(downloadMovieDaoConfig, this);
        historyMovieDao = new HistoryMovieDao(historyMovieDaoConfig, this);
        downloadMoviePlayDao = new DownloadMoviePlayDao(downloadMoviePlayDaoConfig, this);


        registerDao(DownloadMovie.class, downloadMovieDao);
        registerDao(HistoryMovie.class, historyMovieDao);
        registerDao(DownloadMoviePlay.class, downloadMoviePlayDao);


    }
    
    /**
     * Afterwards, loads read entities back from the database instead of returning cached
     * instances.
     */
    public void clear() {
        downloadMovieDaoConfig.clearIdentityScope();
        historyMovieDaoConfig.clearIdentityScope();
        downloadMoviePlayDaoConfig.clearIdentityScope();


    }

    public DownloadMovieDao getDownloadMovieDao() {
        return downloadMovieDao;
    }

    public HistoryMovieDao getHistoryMovieDao() {
        return historyMovieDao;
    }

    public DownloadMoviePlayDao getDownloadMoviePlayDao() {
        return downloadMoviePlayDao;
    }

}
