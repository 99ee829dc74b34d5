/*
 * Maps Picture objects to rows of the PICTURE table through greenDAO's AbstractDao. bindValues
 * writes an entity's fields into statement parameters 1 to 5, and the readEntity methods read them
 * back from cursor columns starting at an offset, in Properties order. An id left null on insert
 * is filled by SQLite and copied back by updateKeyAfterInsert, so every column position here must
 * stay in step with the Picture constructor and createTable.
 */
package ru.prideren.data.entities.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PICTURE".
 */
public class PictureDao extends AbstractDao<Picture, Long> {

    public static final String TABLENAME = "PICTURE";

    /**
     * Properties of entity Picture.
     */
    public static class Properties {
        /**
         * Each property's ordinal is its cursor offset, and its bind index is that ordinal plus
         * one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Source = new Property(1, String.class, "source", false, "SOURCE");
        public final static Property SourceId = new Property(2, String.class, "sourceId", false, "SOURCE_ID");
        public final static Property Content = new Property(3, byte[].class, "content", false, "CONTENT");
        public final static Property IsCustom = new Property(4, boolean.class, "isCustom", false, "IS_CUSTOM");
    }


    public PictureDao(DaoConfig config) {
        super(config);
    }

    public PictureDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the INTEGER PRIMARY KEY keeps SQLite from reusing ids of deleted rows;
        // IS_CUSTOM can be NOT NULL because the boolean is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"SOURCE\" TEXT," + // 1: source
                "\"SOURCE_ID\" TEXT," + // 2: sourceId
                "\"CONTENT\" BLOB," + // 3: content
                "\"IS_CUSTOM\" INTEGER NOT NULL);"); // 4: isCustom
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE\"";
        db.execSQL(sql);
    }

    /**
     * The picture with this id, or null (also for a null id).
     */
    public Picture findById(Long id) {
        // A null id returns null at once, without querying.
        return id == null ? null : load(id);
    }

    /**
     * The pictures matching a clause appended to the SELECT, with its ? values.
     */
    public List<Picture> findWhere(String where, String... selectionArgs) {
        // The clause is appended to greenDAO's select-all statement as it stands, so it must carry
        // its own WHERE keyword; each ? is filled from selectionArgs in order, and an empty clause
        // returns every picture.
        return queryRaw(where, selectionArgs);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Picture entity) {
        // Statements are reused, so clearing first makes each field skipped below for being null
        // go in as NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves ID unbound, so on insert SQLite assigns the next row id.
            stmt.bindLong(1, id);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(3, sourceId);
        }
        byte[] content = entity.getContent();
        if (content != null) {
            stmt.bindBlob(4, content);
        }
        // The boolean is stored as 1 or 0.
        stmt.bindLong(5, entity.getIsCustom() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Picture entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's database wrapper; both
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
        String sourceId = entity.getSourceId();
        if (sourceId != null) {
            stmt.bindString(3, sourceId);
        }
        byte[] content = entity.getContent();
        if (content != null) {
            stmt.bindBlob(4, content);
        }
        stmt.bindLong(5, entity.getIsCustom() ? 1L : 0L);
    }

    @Override
    public Long getKey(Picture entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Picture entity) {
        // Expects a non-null entity; a null id marks a picture not inserted yet.
        return entity.getId() != null;
    }

    @Override
    public Picture readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the property ordinal, so with offset 3 the id comes from
        // column 3 and isCustom from column 7; nullable columns come back as null, and any nonzero
        // IS_CUSTOM reads as true.
        Picture entity = new Picture( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // source
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // sourceId
            cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3), // content
            cursor.getShort(offset + 4) != 0 // isCustom
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Picture entity, int offset) {
        // Refills an existing instance with the same column order and null handling as the
        // constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSourceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getBlob(offset + 3));
        entity.setIsCustom(cursor.getShort(offset + 4) != 0);
     }

    @Override
    protected final Long updateKeyAfterInsert(Picture entity, long rowId) {
        // Copies the row id SQLite generated into the entity, so an inserted picture knows its id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
