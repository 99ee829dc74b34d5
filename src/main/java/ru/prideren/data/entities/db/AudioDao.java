/*
 * Maps AudioEntity objects to rows of the AUDIO table for greenDAO: a text key, a custom flag, an
 * optional blob and an optional variant number. Writing goes through the two bindValues overloads,
 * which fill statement parameters 1 to 4 in column order. Reading goes through readEntity and
 * readKey, which take the columns from offset to offset + 3. createTable and dropTable are static,
 * so they can run on a Database before any DAO instance exists.
 */
package ru.prideren.data.entities.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AUDIO".
 */
public class AudioDao extends AbstractDao<AudioEntity, String> {

    public static final String TABLENAME = "AUDIO";

    /**
     * Properties of entity AudioEntity.
     */
    public static class Properties {
        /**
         * Each property's ordinal is its cursor offset, and its bind index is that ordinal plus
         * one.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * Stored as INTEGER NOT NULL, which is why it is the one column bound and read without a
         * null check.
         */
        public final static Property IsCustom = new Property(1, boolean.class, "isCustom", false, "IS_CUSTOM");
        public final static Property Data = new Property(2, byte[].class, "data", false, "DATA");
        public final static Property Var = new Property(3, Long.class, "var", false, "VAR");
    }


    public AudioDao(DaoConfig config) {
        super(config);
    }

    public AudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "AUDIO" (...),
        // and running it on a database that already has the table is then a no-op.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AUDIO\" (" + //
                "\"ID\" TEXT PRIMARY KEY," + // 0: id
                "\"IS_CUSTOM\" INTEGER NOT NULL," + // 1: isCustom
                "\"DATA\" BLOB," + // 2: data
                "\"VAR\" INTEGER);"); // 3: var
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AUDIO\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO copy values back into an entity that is already loaded, as the
        // three-argument readEntity does.
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AudioEntity entity) {
        // A null field is skipped rather than bound, so clearing first makes its parameter NULL
        // instead of keeping whatever value the reused statement had from the previous row.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(2, entity.getIsCustom() ? 1L : 0L);
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(3, data);
        }
        Long var = entity.getVar();
        if (var != null) {
            stmt.bindLong(4, var);
        }
    }

    /**
     * Same bindings as the SQLiteStatement overload; the two must stay in step or rows written
     * through one path would differ from the other.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AudioEntity entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getIsCustom() ? 1L : 0L);
        byte[] data = entity.getData();
        if (data != null) {
            stmt.bindBlob(3, data);
        }
        Long var = entity.getVar();
        if (var != null) {
            stmt.bindLong(4, var);
        }
    }

    @Override
    public String getKey(AudioEntity entity) {
        // Gives null for a null entity, whereas hasKey below needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AudioEntity entity) {
        return entity.getId() != null;
    }

    @Override
    public AudioEntity readEntity(Cursor cursor, int offset) {
        // The offset lets the row start anywhere in a wider cursor; with offset 5, id is read from
        // column 5 and var from column 8.
        AudioEntity entity = new AudioEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isCustom
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // data
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // var
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AudioEntity entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsCustom(cursor.getShort(offset + 1) != 0);
        entity.setData(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setVar(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }

    @Override
    protected final String updateKeyAfterInsert(AudioEntity entity, long rowId) {
        // String keys are not row ids, so the existing key is returned unchanged.
        return entity.getId();
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only column offset, so a key can be taken without building a whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
}
