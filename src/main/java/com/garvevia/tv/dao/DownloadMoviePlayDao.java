/*
 * Maps DownloadMoviePlay objects to and from rows of the DOWNLOAD_MOVIE_PLAY SQLite table through
 * greenDAO's AbstractDao, which calls these hooks during inserts, updates, loads and saves.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's 21
 * fields into statement slots 1 to 21, and readKey and the readEntity overloads read them back
 * from cursor columns offset to offset+20. The column order in createTable, the Properties
 * ordinals, the bind slots and the cursor offsets must all match, so adding or moving a field
 * means editing every one of them together. After an insert, updateKeyAfterInsert copies the
 * generated row id into the entity, and getKey and hasKey then report it.
 */
package com.garvevia.tv.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garvevia.tv.model.DownloadMoviePlay;

/**
 * DAO for table "DOWNLOAD_MOVIE_PLAY": one row per downloaded episode (greenDAO generated form).
 */
public class DownloadMoviePlayDao extends AbstractDao<DownloadMoviePlay, Long> {

    /**
     * Table name; it must equal the quoted name used in createTable and dropTable, which repeat it
     * rather than reading this constant.
     */
    public static final String TABLENAME = "DOWNLOAD_MOVIE_PLAY";

    /**
     * Properties of entity DownloadMoviePlay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column ordinal. That ordinal is the cursor
         * offset used in readEntity and one less than the bind slot used in bindValues. Id is the
         * only primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types here (long, int) correspond to NOT NULL columns in createTable, while
         * String fields correspond to nullable TEXT columns.
         */
        public final static Property VideoId = new Property(1, long.class, "videoId", false, "VIDEO_ID");
        public final static Property Episode = new Property(2, int.class, "episode", false, "EPISODE");
        public final static Property PlayUrl = new Property(3, String.class, "playUrl", false, "PLAY_URL");
        public final static Property Source = new Property(4, int.class, "source", false, "SOURCE");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property DownloadTime = new Property(6, String.class, "downloadTime", false, "DOWNLOAD_TIME");
        public final static Property Jishu = new Property(7, int.class, "jishu", false, "JISHU");
        public final static Property Title = new Property(8, String.class, "title", false, "TITLE");
        public final static Property DownloadState = new Property(9, int.class, "downloadState", false, "DOWNLOAD_STATE");
        public final static Property ImgUrl = new Property(10, String.class, "imgUrl", false, "IMG_URL");
        public final static Property DownloadUrl = new Property(11, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property DownloadProgress = new Property(12, int.class, "downloadProgress", false, "DOWNLOAD_PROGRESS");
        public final static Property TaskId = new Property(13, long.class, "taskId", false, "TASK_ID");
        public final static Property FilePath = new Property(14, String.class, "filePath", false, "FILE_PATH");
        public final static Property VideoTotalTime = new Property(15, long.class, "videoTotalTime", false, "VIDEO_TOTAL_TIME");
        public final static Property LastViewTime = new Property(16, long.class, "lastViewTime", false, "LAST_VIEW_TIME");
        public final static Property LastViewProgress = new Property(17, int.class, "lastViewProgress", false, "LAST_VIEW_PROGRESS");
        public final static Property M3u8KeyName = new Property(18, String.class, "m3u8KeyName", false, "M3U8_KEY_NAME");
        public final static Property IsKeyMovie = new Property(19, int.class, "isKeyMovie", false, "IS_KEY_MOVIE");
        public final static Property IsMergeFile = new Property(20, int.class, "isMergeFile", false, "IS_MERGE_FILE");
    }


    public DownloadMoviePlayDao(DaoConfig config) {
        super(config);
    }

    public DownloadMoviePlayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement reads "CREATE TABLE IF NOT EXISTS ...", so it can
        // run against a database that already has the table without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of columns here fixes their cursor positions for readEntity; the trailing
        // numbers give each column's ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_MOVIE_PLAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: videoId
                "\"EPISODE\" INTEGER NOT NULL ," + // 2: episode
                "\"PLAY_URL\" TEXT ," + // 3: playUrl
                "\"SOURCE\" INTEGER NOT NULL ," + // 4: source
                "\"USER_ID\" TEXT ," + // 5: userId
                "\"DOWNLOAD_TIME\" TEXT ," + // 6: downloadTime
                "\"JISHU\" INTEGER NOT NULL ," + // 7: jishu
                "\"TITLE\" TEXT ," + // 8: title
                "\"DOWNLOAD_STATE\" INTEGER NOT NULL ," + // 9: downloadState
                "\"IMG_URL\" TEXT ," + // 10: imgUrl
                "\"DOWNLOAD_URL\" TEXT ," + // 11: downloadUrl
                "\"DOWNLOAD_PROGRESS\" INTEGER NOT NULL ," + // 12: downloadProgress
                "\"TASK_ID\" INTEGER NOT NULL ," + // 13: taskId
                "\"FILE_PATH\" TEXT ," + // 14: filePath
                "\"VIDEO_TOTAL_TIME\" INTEGER NOT NULL ," + // 15: videoTotalTime
                "\"LAST_VIEW_TIME\" INTEGER NOT NULL ," + // 16: lastViewTime
                "\"LAST_VIEW_PROGRESS\" INTEGER NOT NULL ," + // 17: lastViewProgress
                "\"M3U8_KEY_NAME\" TEXT ," + // 18: m3u8KeyName
                "\"IS_KEY_MOVIE\" INTEGER NOT NULL ," + // 19: isKeyMovie
                "\"IS_MERGE_FILE\" INTEGER NOT NULL);"); // 20: isMergeFile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_MOVIE_PLAY\"";
        db.execSQL(sql);
    }

    /**
     * Overload for greenDAO's Database statement wrapper; its body must stay identical to the
     * SQLiteStatement overload below, or inserts would store different data depending on which
     * statement type is in use.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadMoviePlay entity) {
        // Statements are reused across entities, so clearing first stops a value bound for a
        // previous entity from staying in a slot that is skipped this time, such as a null string.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so it stays NULL and the AUTOINCREMENT key lets SQLite
        // assign the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind slots are 1-based: ordinal 1 (videoId) goes to slot 2, ordinal 2 (episode) to slot
        // 3, and so on up to isMergeFile at slot 21.
        stmt.bindLong(2, entity.getVideoId());
        stmt.bindLong(3, entity.getEpisode());

        String playUrl = entity.getPlayUrl();
        // Skipping a null string leaves its slot NULL after clearBindings, which the nullable TEXT
        // column accepts; readEntity turns that NULL back into null.
        if (playUrl != null) {
            stmt.bindString(4, playUrl);
        }
        stmt.bindLong(5, entity.getSource());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }

        String downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindString(7, downloadTime);
        }
        stmt.bindLong(8, entity.getJishu());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        stmt.bindLong(10, entity.getDownloadState());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(11, imgUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(12, downloadUrl);
        }
        stmt.bindLong(13, entity.getDownloadProgress());
        // taskId is a long and is bound directly without a null check, since the column is INTEGER
        // NOT NULL.
        stmt.bindLong(14, entity.getTaskId());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(15, filePath);
        }
        stmt.bindLong(16, entity.getVideoTotalTime());
        // Every field is bound on each save, so an update rewrites lastViewTime and
        // lastViewProgress from the entity even when only another field changed.
        stmt.bindLong(17, entity.getLastViewTime());
        stmt.bindLong(18, entity.getLastViewProgress());

        String m3u8KeyName = entity.getM3u8KeyName();
        if (m3u8KeyName != null) {
            stmt.bindString(19, m3u8KeyName);
        }
        stmt.bindLong(20, entity.getIsKeyMovie());
        stmt.bindLong(21, entity.getIsMergeFile());
    }

    /**
     * Same mapping as the Database overload, written against the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadMoviePlay entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoId());
        stmt.bindLong(3, entity.getEpisode());

        String playUrl = entity.getPlayUrl();
        if (playUrl != null) {
            stmt.bindString(4, playUrl);
        }
        stmt.bindLong(5, entity.getSource());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }

        String downloadTime = entity.getDownloadTime();
        if (downloadTime != null) {
            stmt.bindString(7, downloadTime);
        }
        stmt.bindLong(8, entity.getJishu());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(9, title);
        }
        stmt.bindLong(10, entity.getDownloadState());

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(11, imgUrl);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(12, downloadUrl);
        }
        stmt.bindLong(13, entity.getDownloadProgress());
        stmt.bindLong(14, entity.getTaskId());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(15, filePath);
        }
        stmt.bindLong(16, entity.getVideoTotalTime());
        stmt.bindLong(17, entity.getLastViewTime());
        stmt.bindLong(18, entity.getLastViewProgress());

        String m3u8KeyName = entity.getM3u8KeyName();
        if (m3u8KeyName != null) {
            stmt.bindString(19, m3u8KeyName);
        }
        stmt.bindLong(20, entity.getIsKeyMovie());
        stmt.bindLong(21, entity.getIsMergeFile());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0; a NULL there gives null instead of the 0 that getLong would
        // return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadMoviePlay readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order, which matches the column ordinals. Offset is
        // where this entity's columns start in the row: with offset 0 playUrl comes from column 3,
        // with offset 5 from column 8. Primitive fields are read without isNull checks because
        // their columns are NOT NULL.
        DownloadMoviePlay entity = new DownloadMoviePlay( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // videoId
            cursor.getInt(offset + 2), // episode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // playUrl
            cursor.getInt(offset + 4), // source
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // downloadTime
            cursor.getInt(offset + 7), // jishu
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // title
            cursor.getInt(offset + 9), // downloadState
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imgUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // downloadUrl
            cursor.getInt(offset + 12), // downloadProgress
            cursor.getLong(offset + 13), // taskId
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // filePath
            cursor.getLong(offset + 15), // videoTotalTime
            cursor.getLong(offset + 16), // lastViewTime
            cursor.getInt(offset + 17), // lastViewProgress
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // m3u8KeyName
            cursor.getInt(offset + 19), // isKeyMovie
            cursor.getInt(offset + 20) // isMergeFile
        );
        return entity;
    }

    /**
     * Refills an existing entity in place instead of allocating a new one; it must read the same
     * columns in the same order as the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, DownloadMoviePlay entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.getLong(offset + 1));
        entity.setEpisode(cursor.getInt(offset + 2));
        entity.setPlayUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.getInt(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJishu(cursor.getInt(offset + 7));
        entity.setTitle(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDownloadState(cursor.getInt(offset + 9));
        entity.setImgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDownloadUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDownloadProgress(cursor.getInt(offset + 12));
        entity.setTaskId(cursor.getLong(offset + 13));
        entity.setFilePath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setVideoTotalTime(cursor.getLong(offset + 15));
        entity.setLastViewTime(cursor.getLong(offset + 16));
        entity.setLastViewProgress(cursor.getInt(offset + 17));
        entity.setM3u8KeyName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIsKeyMovie(cursor.getInt(offset + 19));
        entity.setIsMergeFile(cursor.getInt(offset + 20));
     }

    /**
     * Called after an insert with the row id SQLite assigned; storing it in the entity makes
     * hasKey true, so later updates and deletes target this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(DownloadMoviePlay entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadMoviePlay entity) {
        // A null entity yields a null key rather than failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadMoviePlay entity) {
        // AbstractDao's save uses this to choose between update when an id is present and insert
        // when it is null.
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that instances of this entity can be changed after
     * creation.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
