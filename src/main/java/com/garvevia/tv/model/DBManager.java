/*
 * Lazily builds one greenDAO session shared by the whole process, over a writable database that
 * QQDevOpenHelper opens with the app context. Both the instance and the session use double-checked
 * locking on the class lock, with volatile fields. setDaoSession lets a caller supply an already
 * open database instead, but only before any session exists.
 */
package com.garvevia.tv.model;

import android.database.sqlite.SQLiteDatabase;

import com.garvevia.tv.App;
import com.garvevia.tv.dao.DaoMaster;
import com.garvevia.tv.dao.DaoSession;
import com.garvevia.tv.dao.QQDevOpenHelper;

public class DBManager {
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built session.
     */
    private volatile static DaoSession daoSession;
    private volatile static DBManager mInstance;

    private DBManager() {

    }

    public static DBManager getInstance() {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取greenDao会话, 首次调用时创建
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            synchronized (DBManager.class) {
                if (daoSession == null) {
                    DaoMaster.DevOpenHelper helper = new QQDevOpenHelper(App.getContext(),
                            QQDevOpenHelper.DB_NAME, null);
                    SQLiteDatabase db = helper.getWritableDatabase();
                    DaoMaster daoMaster = new DaoMaster(db);
                    daoSession = daoMaster.newSession();
                }
            }
        }
        return daoSession;
    }

    /**
     * 设置greenDao
     *
     * @param db
     */
    public void setDaoSession(SQLiteDatabase db) {
        // Not taken under the class lock; once a session exists, the database passed in is
        // ignored.
        if (daoSession == null) {
            DaoMaster daoMaster = new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
    }
}
