package com.garvevia.tv.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

/**
 * The app's database helper. Unlike DevOpenHelper it keeps the rows on a schema upgrade: it only
 * creates the tables that are missing, so history and downloads survive an app update.
 */
public class QQDevOpenHelper extends DaoMaster.DevOpenHelper {

    public static final String DB_NAME = "garvevia_tv.db";

    public QQDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster.createAllTables(db, true);
    }
}
