/*
 * Maps SettingEntity objects to rows of the SETTINGS table, whose primary key is the text KEY
 * column rather than a generated row id. bindValues writes key and value into statement parameters
 * 1 and 2, and readEntity reads them back from columns offset and offset plus 1; that order must
 * match the SettingEntity constructor and createTable.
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
 * DAO for table "SETTINGS".
 */
public class SettingsDao extends AbstractDao<SettingEntity, String> {

    public static final String TABLENAME = "SETTINGS";

    /**
     * Properties of entity SettingEntity.
     */
    public static class Properties {
        /**
         * Each property's ordinal is its cursor offset, and its bind index is that ordinal plus
         * one.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "KEY");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
    }


    public SettingsDao(DaoConfig config) {
        super(config);
    }

    public SettingsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TEXT PRIMARY KEY keeps one row per key: a second plain insert with the same key fails on
        // the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"SETTINGS\" (" + //
                "\"KEY\" TEXT PRIMARY KEY," + // 0: key
                "\"VALUE\" TEXT);"); // 1: value
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SETTINGS\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SettingEntity entity) {
        // Statements are reused, so clearing first makes a null key or value go in as NULL instead
        // of the value bound for the previous entity.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SettingEntity entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's database wrapper; both
        // must change together.
        stmt.clearBindings();
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
    }

    @Override
    public String getKey(SettingEntity entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SettingEntity entity) {
        // Expects a non-null entity; a setting counts as keyed once its key string is set.
        return entity.getKey() != null;
    }

    @Override
    public SettingEntity readEntity(Cursor cursor, int offset) {
        // Null columns come back as null strings, so a stored NULL value reads as null rather than
        // as an empty string.
        SettingEntity entity = new SettingEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SettingEntity entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    @Override
    protected final String updateKeyAfterInsert(SettingEntity entity, long rowId) {
        // String keys are not row ids, so the existing key is returned unchanged.
        return entity.getKey();
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the KEY column at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
}
