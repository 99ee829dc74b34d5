/*
 * Maps WordCategory objects to rows of the WORD_CATEGORY table, each linking a word id to a
 * category id. bindValues writes id, wordId and categoryId into parameters 1 to 3, and readEntity
 * reads them back from columns starting at an offset; a null id on insert is filled by SQLite and
 * copied back through updateKeyAfterInsert. Column positions must match the WordCategory
 * constructor and createTable.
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
 * DAO for table "WORD_CATEGORY".
 */
public class WordCategoryDao extends AbstractDao<WordCategory, Long> {

    public static final String TABLENAME = "WORD_CATEGORY";

    /**
     * Properties of entity WordCategory.
     */
    public static class Properties {
        /**
         * Each property's ordinal is its cursor offset, and its bind index is that ordinal plus
         * one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property WordId = new Property(1, long.class, "wordId", false, "WORD_ID");
        public final static Property CategoryId = new Property(2, String.class, "categoryId", false, "CATEGORY_ID");
    }


    public WordCategoryDao(DaoConfig config) {
        super(config);
    }

    public WordCategoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // WORD_ID is NOT NULL to match the primitive long field, while CATEGORY_ID is TEXT and may
        // be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_CATEGORY\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"WORD_ID\" INTEGER NOT NULL," + // 1: wordId
                "\"CATEGORY_ID\" TEXT);"); // 2: categoryId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_CATEGORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WordCategory entity) {
        // Statements are reused, so clearing first makes a null id or categoryId go in as NULL
        // rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // wordId is a primitive long and always bound, so a WordCategory built without arguments
        // and never given a word is stored with word id 0.
        stmt.bindLong(2, entity.getWordId());
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(3, categoryId);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordCategory entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's database wrapper; both
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getWordId());
        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(3, categoryId);
        }
    }

    @Override
    public Long getKey(WordCategory entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WordCategory entity) {
        // Expects a non-null entity; a null id marks a link not inserted yet.
        return entity.getId() != null;
    }

    @Override
    public WordCategory readEntity(Cursor cursor, int offset) {
        // With offset 0, columns 0, 1 and 2 give id, wordId and categoryId; only id and categoryId
        // are null-checked, since wordId is a primitive.
        WordCategory entity = new WordCategory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // wordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // categoryId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WordCategory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.getLong(offset + 1));
        entity.setCategoryId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }

    @Override
    protected final Long updateKeyAfterInsert(WordCategory entity, long rowId) {
        // Writes the generated row id back so the inserted link carries its id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the ID column at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
