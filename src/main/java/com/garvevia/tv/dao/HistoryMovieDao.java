/*
 * Maps HistoryMovie objects to and from rows of the HISTORY_MOVIE table through greenDAO's
 * AbstractDao, following the same pattern as the download DAO. createTable and dropTable manage
 * the schema, bindValues writes the 12 fields into statement slots 1 to 12, and readKey and
 * readEntity read them from cursor columns offset to offset+11. Column order, Properties ordinals,
 * bind slots and cursor offsets must stay in step. After an insert, updateKeyAfterInsert stores
 * the generated id in the entity, so later saves update that row instead of adding a new one.
 */
package com.garvevia.tv.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garvevia.tv.model.HistoryMovie;

/**
 * DAO for table "HISTORY_MOVIE": one row per watched video (greenDAO generated form).
 */
public class HistoryMovieDao extends AbstractDao<HistoryMovie, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "HISTORY_MOVIE";

    /**
     * Properties of entity HistoryMovie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 11 and equal the cursor offsets in readEntity; bind slots are the
         * ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Here videoId is a String stored as nullable TEXT, unlike the INTEGER NOT NULL videoId
         * column of the download table.
         */
        public final static Property VideoId = new Property(1, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property ImgUrl = new Property(3, String.class, "imgUrl", false, "IMG_URL");
        public final static Property LastViewJi = new Property(4, int.class, "lastViewJi", false, "LAST_VIEW_JI");
        public final static Property LastPlayUrl = new Property(5, String.class, "lastPlayUrl", false, "LAST_PLAY_URL");
        public final static Property LastViewTime = new Property(6, long.class, "lastViewTime", false, "LAST_VIEW_TIME");
        public final static Property TotalTime = new Property(7, long.class, "totalTime", false, "TOTAL_TIME");
        public final static Property Source = new Property(8, int.class, "source", false, "SOURCE");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property UserId = new Property(10, String.class, "userId", false, "USER_ID");
        public final static Property ViewTime = new Property(11, String.class, "viewTime", false, "VIEW_TIME");
    }


    public HistoryMovieDao(DaoConfig config) {
        super(config);
    }

    public HistoryMovieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS ...", so running
        // it again on an existing database does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_MOVIE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_ID\" TEXT ," + // 1: videoId
                "\"TITLE\" TEXT ," + // 2: title
                "\"IMG_URL\" TEXT ," + // 3: imgUrl
                "\"LAST_VIEW_JI\" INTEGER NOT NULL ," + // 4: lastViewJi
                "\"LAST_PLAY_URL\" TEXT ," + // 5: lastPlayUrl
                "\"LAST_VIEW_TIME\" INTEGER NOT NULL ," + // 6: lastViewTime
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 7: totalTime
                "\"SOURCE\" INTEGER NOT NULL ," + // 8: source
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"USER_ID\" TEXT ," + // 10: userId
                "\"VIEW_TIME\" TEXT);"); // 11: viewTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_MOVIE\"";
        db.execSQL(sql);
    }

    /**
     * Must stay identical to the SQLiteStatement overload below so both statement types store the
     * same data.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryMovie entity) {
        // Clearing first means a slot skipped for a null field ends up NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 NULL so the AUTOINCREMENT key assigns a fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String videoId = entity.getVideoId();
        // Nullable strings are bound only when present; for example, a null videoId leaves slot 2
        // NULL, and readEntity returns it as null.
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }
        // Primitive fields are always bound, so an update rewrites lastViewJi and the numeric
        // fields after it from the entity.
        stmt.bindLong(5, entity.getLastViewJi());

        String lastPlayUrl = entity.getLastPlayUrl();
        if (lastPlayUrl != null) {
            stmt.bindString(6, lastPlayUrl);
        }
        stmt.bindLong(7, entity.getLastViewTime());
        stmt.bindLong(8, entity.getTotalTime());
        stmt.bindLong(9, entity.getSource());
        stmt.bindLong(10, entity.getType());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }

        String viewTime = entity.getViewTime();
        if (viewTime != null) {
            stmt.bindString(12, viewTime);
        }
    }

    /**
     * Same mapping as above for the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryMovie entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(2, videoId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(4, imgUrl);
        }
        stmt.bindLong(5, entity.getLastViewJi());

        String lastPlayUrl = entity.getLastPlayUrl();
        if (lastPlayUrl != null) {
            stmt.bindString(6, lastPlayUrl);
        }
        stmt.bindLong(7, entity.getLastViewTime());
        stmt.bindLong(8, entity.getTotalTime());
        stmt.bindLong(9, entity.getSource());
        stmt.bindLong(10, entity.getType());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }

        String viewTime = entity.getViewTime();
        if (viewTime != null) {
            stmt.bindString(12, viewTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryMovie readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin, so with offset 0 lastPlayUrl is column 5
        // and with offset 3 it is column 8. The int and long fields skip isNull because their
        // columns are NOT NULL.
        HistoryMovie entity = new HistoryMovie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // imgUrl
            cursor.getInt(offset + 4), // lastViewJi
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastPlayUrl
            cursor.getLong(offset + 6), // lastViewTime
            cursor.getLong(offset + 7), // totalTime
            cursor.getInt(offset + 8), // source
            cursor.getInt(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userId
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // viewTime
        );
        return entity;
    }

    /**
     * Refills an existing entity through its setters; it must read the same columns in the same
     * order as the constructor-based readEntity above.
     */
    @Override
    public void readEntity(Cursor cursor, HistoryMovie entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLastViewJi(cursor.getInt(offset + 4));
        entity.setLastPlayUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastViewTime(cursor.getLong(offset + 6));
        entity.setTotalTime(cursor.getLong(offset + 7));
        entity.setSource(cursor.getInt(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setViewTime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    /**
     * Writes the row id SQLite assigned into the entity so hasKey becomes true and save updates
     * this row next time.
     */
    @Override
    protected final Long updateKeyAfterInsert(HistoryMovie entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryMovie entity) {
        // A null entity returns a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryMovie entity) {
        // AbstractDao's save relies on this: a present id means update, a null id means insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
