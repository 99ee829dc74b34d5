package ru.prideren.data.entities.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DAILY_GOAL".
 */
public class DailyGoalDao extends AbstractDao<DailyRecord, String> {

    /**
     * Table name used by greenDAO for all statements on this entity.
     */
    public static final String TABLENAME = "DAILY_GOAL";

    /**
     * Properties of entity DailyRecord.
     */
    public static class Properties {
        /**
         * Each property's ordinal is its cursor offset, and its bind index is that ordinal plus
         * one.
         */
        // The columns are DATE (the day's key) and GOAL (the day's goal, the count), the names
        // StatsRepository2's streak query joins on; named ID and COUNT, that query failed with "no
        // such column: DAILY_GOAL.GOAL".
        public final static Property Id = new Property(0, String.class, "id", true, "DATE");
        /**
         * Nullable; a NULL column reads back as null, not 0.
         */
        public final static Property InitialCount = new Property(1, Long.class, "initialCount", false, "INITIAL_COUNT");
        /**
         * The property is named count but its column is GOAL. Raw SQL must use GOAL
         * (Properties.Count.columnName), not COUNT.
         */
        public final static Property Count = new Property(2, Long.class, "count", false, "GOAL");
    }


    public DailyGoalDao(DaoConfig config) {
        super(config);
    }

    public DailyGoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, the call can run on a database that already has the table without
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals, because bindValues and readEntity
        // address columns by position.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_GOAL\" (" + //
                "\"DATE\" TEXT PRIMARY KEY," + // 0: id
                "\"INITIAL_COUNT\" INTEGER," + // 1: initialCount
                "\"GOAL\" INTEGER);"); // 2: count
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_GOAL\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows can be updated in place by their DATE key.
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DailyRecord entity) {
        // Clears first, because a reused statement would otherwise keep the previous record's
        // value in a slot that a null field leaves unbound. Unbound slots are written as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves slot 1 as NULL; hasKey then reports that the record has no key.
        if (id != null) {
            stmt.bindString(1, id);
        }
        Long initialCount = entity.getInitialCount();
        // A null goal is stored as NULL, and readEntity gives it back as null, not 0.
        if (initialCount != null) {
            stmt.bindLong(2, initialCount);
        }
        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }
    }

    /**
     * Same binding for greenDAO's Database wrapper; both overloads must bind the same slots in the
     * same order.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DailyRecord entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        Long initialCount = entity.getInitialCount();
        if (initialCount != null) {
            stmt.bindLong(2, initialCount);
        }
        Long count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }
    }

    @Override
    public String getKey(DailyRecord entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DailyRecord entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    public DailyRecord readEntity(Cursor cursor, int offset) {
        // Column i is read at offset + i, so the record can be taken from a joined row. For
        // example, with offset 5, GOAL is at 7.
        DailyRecord entity = new DailyRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // initialCount
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DailyRecord entity, int offset) {
        // Refills an existing instance in the same column order as the constructor.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setInitialCount(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
     }

    @Override
    protected final String updateKeyAfterInsert(DailyRecord entity, long rowId) {
        // String keys are not row ids, so the existing key is returned unchanged.
        return entity.getId();
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column, DATE.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }
}
