/*
 * Maps Word entries to the SQLite table WORD through greenDAO's AbstractDao, with the row id as
 * key. Each of the eighteen columns has one ordinal shared by places that must stay in step: its
 * Properties constant, its position in createTable, its bind index in both bindValues methods
 * (ordinal plus one), and its cursor position in both readEntity methods (offset plus ordinal). On
 * insert the base class binds an entity through bindValues and then passes the new row id to
 * updateKeyAfterInsert, which writes it back onto the Word. Queries go the other way, building or
 * refilling a Word from a cursor row.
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
 * DAO for table "WORD".
 */
public class WordDao extends AbstractDao<Word, Long> {

    /**
     * The DDL strings below spell the same name out literally rather than reading this constant,
     * so a rename has to touch both.
     */
    public static final String TABLENAME = "WORD";

    /**
     * Properties of entity Word.
     */
    public static class Properties {
        /**
         * Each Property records its ordinal, Java type, entity property name, primary-key flag and
         * column name; queries built from these constants use the column name, which can differ
         * from the property name, as with "REG" for region and "POS" for partsOfSpeech.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Word = new Property(1, String.class, "word", false, "WORD");
        public final static Property Region = new Property(2, String.class, "region", false, "REG");
        public final static Property Transcription = new Property(3, String.class, "transcription", false, "TRANSCRIPTION");
        public final static Property PictureId = new Property(4, Long.class, "pictureId", false, "PICTURE_ID");
        public final static Property Eng = new Property(5, String.class, "eng", false, "ENG");
        public final static Property Rus = new Property(6, String.class, "rus", false, "RUS");
        public final static Property Ukr = new Property(7, String.class, "ukr", false, "UKR");
        public final static Property ExamplesRawEng = new Property(8, String.class, "examplesRawEng", false, "EXAMPLES_ENG");
        public final static Property ExamplesRawRus = new Property(9, String.class, "examplesRawRus", false, "EXAMPLES_RUS");
        public final static Property ExamplesRawUkr = new Property(10, String.class, "examplesRawUkr", false, "EXAMPLES_UKR");
        public final static Property PartsOfSpeech = new Property(11, Integer.class, "partsOfSpeech", false, "POS");
        /**
         * Status and countRepeated are primitive ints, matching their NOT NULL columns.
         */
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property TsLastDisplayed = new Property(13, Long.class, "tsLastDisplayed", false, "TS_LAST_DISPLAYED");
        public final static Property OffsetToNextDisplay = new Property(14, Long.class, "offsetToNextDisplay", false, "OFFSET_TO_NEXT_DISPLAY");
        public final static Property CountRepeated = new Property(15, int.class, "countRepeated", false, "COUNT_REPEATED");
        public final static Property ExtSource = new Property(16, String.class, "extSource", false, "EXT_SOURCE");
        public final static Property ExtSourceId = new Property(17, String.class, "extSourceId", false, "EXT_SOURCE_ID");
    }


    public WordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ID is an INTEGER PRIMARY KEY, so it is SQLite's rowid and gets assigned when inserted as
        // NULL; WORD, TRANSCRIPTION, STATUS and COUNT_REPEATED are NOT NULL, which is why
        // bindValues always binds them and readEntity reads them without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"WORD\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"WORD\" TEXT NOT NULL ," + // 1: word
                "\"REG\" INTEGER," + // 2: region
                "\"TRANSCRIPTION\" TEXT NOT NULL ," + // 3: transcription
                "\"PICTURE_ID\" INTEGER," + // 4: pictureId
                "\"ENG\" TEXT," + // 5: eng
                "\"RUS\" TEXT," + // 6: rus
                "\"UKR\" TEXT," + // 7: ukr
                "\"EXAMPLES_ENG\" TEXT," + // 8: examplesRawEng
                "\"EXAMPLES_RUS\" TEXT," + // 9: examplesRawRus
                "\"EXAMPLES_UKR\" TEXT," + // 10: examplesRawUkr
                "\"POS\" INTEGER," + // 11: partsOfSpeech
                "\"STATUS\" INTEGER NOT NULL ," + // 12: status
                "\"TS_LAST_DISPLAYED\" INTEGER," + // 13: tsLastDisplayed
                "\"OFFSET_TO_NEXT_DISPLAY\" INTEGER," + // 14: offsetToNextDisplay
                "\"COUNT_REPEATED\" INTEGER NOT NULL ," + // 15: countRepeated
                "\"EXT_SOURCE\" TEXT," + // 16: extSource
                "\"EXT_SOURCE_ID\" TEXT);"); // 17: extSourceId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping an absent table is not an error; the table's rows
        // are lost in either case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Word entity) {
        // Clearing first matters because the compiled statement is reused across entities: a
        // parameter skipped below for a null field would otherwise keep the previous entity's
        // value instead of being NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so ID is inserted as NULL and SQLite assigns the next rowid;
        // a non-null id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Word and transcription are bound without a null check because their columns are NOT
        // NULL; Word's default constructor and two-argument transcription setter keep
        // transcription non-null.
        stmt.bindString(2, entity.getWord());
 
        Long region = entity.getRegion();
        if (region != null) {
            stmt.bindLong(3, region);
        }
        stmt.bindString(4, entity.getTranscription());
 
        Long pictureId = entity.getPictureId();
        if (pictureId != null) {
            stmt.bindLong(5, pictureId);
        }
 
        String eng = entity.getEng();
        if (eng != null) {
            stmt.bindString(6, eng);
        }
 
        String rus = entity.getRus();
        if (rus != null) {
            stmt.bindString(7, rus);
        }
 
        String ukr = entity.getUkr();
        if (ukr != null) {
            stmt.bindString(8, ukr);
        }
 
        String examplesRawEng = entity.getExamplesRawEng();
        if (examplesRawEng != null) {
            stmt.bindString(9, examplesRawEng);
        }
 
        String examplesRawRus = entity.getExamplesRawRus();
        if (examplesRawRus != null) {
            stmt.bindString(10, examplesRawRus);
        }
 
        String examplesRawUkr = entity.getExamplesRawUkr();
        if (examplesRawUkr != null) {
            stmt.bindString(11, examplesRawUkr);
        }
 
        Integer partsOfSpeech = entity.getPartsOfSpeech();
        if (partsOfSpeech != null) {
            // The Integer part-of-speech value is widened to long for binding and comes back
            // through getInt on read.
            stmt.bindLong(12, partsOfSpeech);
        }
        // Status and the repeat count are primitives, so they are always bound, 0 included.
        stmt.bindLong(13, entity.getStatus());
 
        Long tsLastDisplayed = entity.getTsLastDisplayed();
        if (tsLastDisplayed != null) {
            stmt.bindLong(14, tsLastDisplayed);
        }
 
        Long offsetToNextDisplay = entity.getOffsetToNextDisplay();
        if (offsetToNextDisplay != null) {
            stmt.bindLong(15, offsetToNextDisplay);
        }
        stmt.bindLong(16, entity.getCountRepeated());
 
        String extSource = entity.getExtSource();
        if (extSource != null) {
            stmt.bindString(17, extSource);
        }
 
        String extSourceId = entity.getExtSourceId();
        if (extSourceId != null) {
            stmt.bindString(18, extSourceId);
        }
    }

    /**
     * Performs the same binding through greenDAO's Database abstraction instead of an Android
     * SQLiteStatement; the two methods must keep identical indexes and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Word entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getWord());
 
        Long region = entity.getRegion();
        if (region != null) {
            stmt.bindLong(3, region);
        }
        stmt.bindString(4, entity.getTranscription());
 
        Long pictureId = entity.getPictureId();
        if (pictureId != null) {
            stmt.bindLong(5, pictureId);
        }
 
        String eng = entity.getEng();
        if (eng != null) {
            stmt.bindString(6, eng);
        }
 
        String rus = entity.getRus();
        if (rus != null) {
            stmt.bindString(7, rus);
        }
 
        String ukr = entity.getUkr();
        if (ukr != null) {
            stmt.bindString(8, ukr);
        }
 
        String examplesRawEng = entity.getExamplesRawEng();
        if (examplesRawEng != null) {
            stmt.bindString(9, examplesRawEng);
        }
 
        String examplesRawRus = entity.getExamplesRawRus();
        if (examplesRawRus != null) {
            stmt.bindString(10, examplesRawRus);
        }
 
        String examplesRawUkr = entity.getExamplesRawUkr();
        if (examplesRawUkr != null) {
            stmt.bindString(11, examplesRawUkr);
        }
 
        Integer partsOfSpeech = entity.getPartsOfSpeech();
        if (partsOfSpeech != null) {
            stmt.bindLong(12, partsOfSpeech);
        }
        stmt.bindLong(13, entity.getStatus());
 
        Long tsLastDisplayed = entity.getTsLastDisplayed();
        if (tsLastDisplayed != null) {
            stmt.bindLong(14, tsLastDisplayed);
        }
 
        Long offsetToNextDisplay = entity.getOffsetToNextDisplay();
        if (offsetToNextDisplay != null) {
            stmt.bindLong(15, offsetToNextDisplay);
        }
        stmt.bindLong(16, entity.getCountRepeated());
 
        String extSource = entity.getExtSource();
        if (extSource != null) {
            stmt.bindString(17, extSource);
        }
 
        String extSourceId = entity.getExtSourceId();
        if (extSourceId != null) {
            stmt.bindString(18, extSourceId);
        }
    }

    @Override
    public Long getKey(Word entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Word entity) {
        // An entity without an id counts as unsaved; unlike getKey this dereferences the entity,
        // so it expects a non-null argument.
        return entity.getId() != null;
    }

    /**
     * Builds a new Word from the row; offset is the index of this entity's first column in the
     * cursor, 0 for a plain query on WORD and larger when other columns come first. Nullable
     * columns go through isNull so that SQL NULL becomes a Java null rather than a number such as
     * 0, while WORD, TRANSCRIPTION, STATUS and COUNT_REPEATED are read directly. Values are passed
     * in constructor parameter order, which matches the ordinals.
     */
    @Override
    public Word readEntity(Cursor cursor, int offset) {
        Word entity = new Word( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // word
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // region
            cursor.getString(offset + 3), // transcription
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // pictureId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // eng
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // rus
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ukr
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // examplesRawEng
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // examplesRawRus
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // examplesRawUkr
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // partsOfSpeech
            cursor.getInt(offset + 12), // status
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // tsLastDisplayed
            cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // offsetToNextDisplay
            cursor.getInt(offset + 15), // countRepeated
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // extSource
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // extSourceId
        );
        return entity;
    }
     
    /**
     * Refills an existing Word in place from the same column layout. Because it goes through the
     * setters, setWord drops the cached article-free word, and the one-argument setTranscription
     * stores the text without trimming.
     */
    @Override
    public void readEntity(Cursor cursor, Word entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWord(cursor.getString(offset + 1));
        entity.setRegion(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTranscription(cursor.getString(offset + 3));
        entity.setPictureId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEng(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUkr(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExamplesRawEng(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExamplesRawRus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExamplesRawUkr(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPartsOfSpeech(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setTsLastDisplayed(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setOffsetToNextDisplay(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setCountRepeated(cursor.getInt(offset + 15));
        entity.setExtSource(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExtSourceId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
     }
    
    /**
     * Copies the row id SQLite produced for the insert onto the entity; since ID is the INTEGER
     * PRIMARY KEY, the row id equals the key, so later updates and deletes through this Word reach
     * its row.
     */
    @Override
    protected final Long updateKeyAfterInsert(Word entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
