/*
 * Maps the DownloadMovie entity to the DOWNLOAD_MOVIE table: fifteen columns, from the
 * auto-increment _id through the video fields, a user id, the play list JSON and a download URL.
 * Properties, createTable, both bindValues and both readEntity methods all use the same column
 * order, so the column with property ordinal n is bind index n + 1 and cursor offset + n. An
 * insert leaves _id unbound when the entity has no id, SQLite assigns a row id, and
 * updateKeyAfterInsert writes it back into the entity. Only VIDEO_ID and TYPE are NOT NULL; every
 * other text column stores and reads null as null.
 */
package com.garvevia.tv.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.garvevia.tv.model.DownloadMovie;

/**
 * DAO for table "DOWNLOAD_MOVIE": the detail of each video that has downloads, for offline
 * display (greenDAO generated form).
 */
public class DownloadMovieDao extends AbstractDao<DownloadMovie, Long> {

    /**
     * Quoted literally in createTable and dropTable, so renaming the table means changing those
     * strings too.
     */
    public static final String TABLENAME = "DOWNLOAD_MOVIE";

    /**
     * Properties of entity DownloadMovie.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, the primary key, a nullable Long so an entity can exist before it is
         * inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long, matching the NOT NULL VIDEO_ID column; a missing value is 0, not null.
         */
        public final static Property VideoId = new Property(1, long.class, "videoId", false, "VIDEO_ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Area = new Property(4, String.class, "area", false, "AREA");
        public final static Property Year = new Property(5, String.class, "year", false, "YEAR");
        public final static Property Category = new Property(6, String.class, "category", false, "CATEGORY");
        public final static Property Introduction = new Property(7, String.class, "introduction", false, "INTRODUCTION");
        public final static Property Director = new Property(8, String.class, "director", false, "DIRECTOR");
        public final static Property Actor = new Property(9, String.class, "actor", false, "ACTOR");
        public final static Property ImgUrl = new Property(10, String.class, "imgUrl", false, "IMG_URL");
        public final static Property UpdateText = new Property(11, String.class, "updateText", false, "UPDATE_TEXT");
        /**
         * Worked example of the ordering rule: UserId has ordinal 12, binds at index 13 and reads
         * from offset + 12.
         */
        public final static Property UserId = new Property(12, String.class, "userId", false, "USER_ID");
        public final static Property PlayJson = new Property(13, String.class, "playJson", false, "PLAY_JSON");
        public final static Property DownloadUrl = new Property(14, String.class, "downloadUrl", false, "DOWNLOAD_URL");
    }


    public DownloadMovieDao(DaoConfig config) {
        super(config);
    }

    public DownloadMovieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the SQL begins CREATE TABLE IF NOT EXISTS "DOWNLOAD_MOVIE"; with false it is a
        // plain CREATE TABLE, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the _id of a deleted row; the column order here
        // must match the Property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_MOVIE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 1: videoId
                "\"TITLE\" TEXT ," + // 2: title
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"AREA\" TEXT ," + // 4: area
                "\"YEAR\" TEXT ," + // 5: year
                "\"CATEGORY\" TEXT ," + // 6: category
                "\"INTRODUCTION\" TEXT ," + // 7: introduction
                "\"DIRECTOR\" TEXT ," + // 8: director
                "\"ACTOR\" TEXT ," + // 9: actor
                "\"IMG_URL\" TEXT ," + // 10: imgUrl
                "\"UPDATE_TEXT\" TEXT ," + // 11: updateText
                "\"USER_ID\" TEXT ," + // 12: userId
                "\"PLAY_JSON\" TEXT ," + // 13: playJson
                "\"DOWNLOAD_URL\" TEXT);"); // 14: downloadUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this reads DROP TABLE IF EXISTS "DOWNLOAD_MOVIE"; with false,
        // dropping an absent table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_MOVIE\"";
        db.execSQL(sql);
    }

    /**
     * Column values go in 1-based parameter order, one more than each Property ordinal.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadMovie entity) {
        // Resets every parameter to NULL first, because a statement can be reused; without this a
        // null field would keep the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitives are bound unconditionally because VIDEO_ID and TYPE are NOT NULL.
        stmt.bindLong(2, entity.getVideoId());

        // Each text field is bound only when non-null; skipped ones stay NULL from clearBindings.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getType());

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(5, area);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(6, year);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(8, introduction);
        }

        String director = entity.getDirector();
        if (director != null) {
            stmt.bindString(9, director);
        }

        String actor = entity.getActor();
        if (actor != null) {
            stmt.bindString(10, actor);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(11, imgUrl);
        }

        String updateText = entity.getUpdateText();
        if (updateText != null) {
            stmt.bindString(12, updateText);
        }

        // userId is a String here, bound at index 13 like any other text column.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }

        String playJson = entity.getPlayJson();
        if (playJson != null) {
            stmt.bindString(14, playJson);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(15, downloadUrl);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; a column
     * change must go into both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadMovie entity) {
        // Same reset as above, so a reused SQLiteStatement carries no stale values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getVideoId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getType());

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(5, area);
        }

        String year = entity.getYear();
        if (year != null) {
            stmt.bindString(6, year);
        }

        String category = entity.getCategory();
        if (category != null) {
            stmt.bindString(7, category);
        }

        String introduction = entity.getIntroduction();
        if (introduction != null) {
            stmt.bindString(8, introduction);
        }

        String director = entity.getDirector();
        if (director != null) {
            stmt.bindString(9, director);
        }

        String actor = entity.getActor();
        if (actor != null) {
            stmt.bindString(10, actor);
        }

        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(11, imgUrl);
        }

        String updateText = entity.getUpdateText();
        if (updateText != null) {
            stmt.bindString(12, updateText);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(13, userId);
        }

        String playJson = entity.getPlayJson();
        if (playJson != null) {
            stmt.bindString(14, playJson);
        }

        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(15, downloadUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is offset + 0; a NULL _id reads as null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DownloadMovie readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, each at offset + ordinal; offset lets this entity be read
        // from a wider cursor row, e.g. offset 3 puts _id at column 3 and title at column 5.
        DownloadMovie entity = new DownloadMovie( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // videoId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // area
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // year
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // category
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // introduction
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // director
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // actor
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imgUrl
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // updateText
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // userId
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // playJson
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // downloadUrl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadMovie entity, int offset) {
        // Fills an existing entity in place instead of allocating one; every field is overwritten,
        // so nothing from the old state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // VIDEO_ID and TYPE are read without a null check because their columns are NOT NULL.
        entity.setVideoId(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setArea(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setYear(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIntroduction(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDirector(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setActor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUpdateText(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPlayJson(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDownloadUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }

    @Override
    protected final Long updateKeyAfterInsert(DownloadMovie entity, long rowId) {
        // Copies the SQLite row id into the entity, so after insert hasKey returns true and later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadMovie entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadMovie entity) {
        // Dereferences entity, so unlike getKey it needs a non-null argument; false means the
        // entity was not inserted yet or its id was cleared.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true marks DownloadMovie as mutable, matching the setters that updateKeyAfterInsert and
        // the three-argument readEntity call.
        return true;
    }

}
