/*
 * Maps WordAudioLink objects to rows of the WORD_AUDIO table, which tie a word id to an audio id
 * at a position ord. bindValues writes id, wordId, audioId and ord into statement parameters 1 to
 * 4; readEntity reads them back from cursor columns starting at an offset, in Properties order,
 * and updateKeyAfterInsert copies the row id SQLite assigns back to the entity. Column positions
 * must stay in step with the WordAudioLink constructor and createTable.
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
 * DAO for table "WORD_AUDIO".
 */
public class WordAudioDao extends AbstractDao<WordAudioLink, Long> {

    public static final String TABLENAME = "WORD_AUDIO";

    /**
     * Properties of entity WordAudioLink.
     */
    public static class Properties {
        /**
         * Each property's ordinal is its cursor offset, and its bind index is that ordinal plus
         * one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property WordId = new Property(1, Long.class, "wordId", false, "WORD_ID");
        public final static Property AudioId = new Property(2, String.class, "audioId", false, "AUDIO_ID");
        public final static Property Ord = new Property(3, int.class, "ord", false, "ORD");
    }


    public WordAudioDao(DaoConfig config) {
        super(config);
    }

    public WordAudioDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // WORD_ID and AUDIO_ID may hold NULL, while ORD is NOT NULL because the primitive int is
        // always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD_AUDIO\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"WORD_ID\" INTEGER," + // 1: wordId
                "\"AUDIO_ID\" TEXT," + // 2: audioId
                "\"ORD\" INTEGER NOT NULL);"); // 3: ord
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD_AUDIO\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WordAudioLink entity) {
        // Statements are reused, so clearing first makes each null field skipped below go in as
        // NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves ID unbound, so on insert SQLite picks the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(2, wordId);
        }
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(3, audioId);
        }
        // ord is an int widened to long with no null case, so a link never given an ord is stored
        // with 0.
        stmt.bindLong(4, entity.getOrd());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WordAudioLink entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's database wrapper; both
        // must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long wordId = entity.getWordId();
        if (wordId != null) {
            stmt.bindLong(2, wordId);
        }
        String audioId = entity.getAudioId();
        if (audioId != null) {
            stmt.bindString(3, audioId);
        }
        stmt.bindLong(4, entity.getOrd());
    }

    @Override
    public Long getKey(WordAudioLink entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WordAudioLink entity) {
        // Expects a non-null entity; a null id marks a link not inserted yet.
        return entity.getId() != null;
    }

    @Override
    public WordAudioLink readEntity(Cursor cursor, int offset) {
        // With offset 2, the id comes from column 2 and ord from column 5; wordId and audioId are
        // null-checked, while ord is read directly as an int.
        WordAudioLink entity = new WordAudioLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // wordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // audioId
            cursor.getInt(offset + 3) // ord
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, WordAudioLink entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAudioId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrd(cursor.getInt(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(WordAudioLink entity, long rowId) {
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
