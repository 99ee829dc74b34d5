/*
 * greenDAO mapping between WordHistoryEntry objects and the LOG table, keyed by an
 * autoincrementing Long id. Properties fixes each column's ordinal, which is the cursor offset
 * readEntity uses; one more than it is the statement index bindValues uses. An entry saved without
 * an id gets one from SQLite, and updateKeyAfterInsert writes that row id back into the entity.
 */
package ru.prideren.data.entities.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "LOG".
 */
public class LogDao extends AbstractDao<WordHistoryEntry, Long> {

  public static final String TABLENAME = "LOG";

  /**
   * Properties of entity WordHistoryEntry.
   */
  public static class Properties {

    /**
     * Id is the only boxed property, so null can mean the entry is not yet inserted. The other
     * numeric columns are primitive and NOT NULL.
     */
    public static final Property Id =
        new Property(0, Long.class, "id", true, "ID");

    public static final Property Timestamp =
        new Property(1, long.class, "timestamp", false, "TIMESTAMP");

    public static final Property LocalDate =
        new Property(2, String.class, "localDate", false, "LOCAL_DATE");

    public static final Property WordId =
        new Property(3, long.class, "wordId", false, "WORD_ID");

    public static final Property Repetition =
        new Property(4, long.class, "repetition", false, "REPETITION");

    public static final Property Status =
        new Property(5, long.class, "status", false, "STATUS");

    public static final Property IsDeleted =
        new Property(6, boolean.class, "isDeleted", false, "IS_DELETED");
  }

  public LogDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so ids of deleted rows
    // are not reused.
    db.execSQL("CREATE TABLE " + constraint + "\"LOG\" (" + //
        "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
        "\"TIMESTAMP\" INTEGER NOT NULL ," + // 1: timestamp
        "\"LOCAL_DATE\" TEXT," + // 2: localDate
        "\"WORD_ID\" INTEGER NOT NULL ," + // 3: wordId
        "\"REPETITION\" INTEGER NOT NULL ," + // 4: repetition
        "\"STATUS\" INTEGER NOT NULL ," + // 5: status
        "\"IS_DELETED\" INTEGER NOT NULL );"); // 6: isDeleted
  }

  /**
   * Drops the underlying database table.
   */
  public static void dropTable(Database db, boolean ifExists) {
    // With ifExists true this yields DROP TABLE IF EXISTS "LOG", which does nothing when the table
    // is absent.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOG\"";
    db.execSQL(sql);
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, WordHistoryEntry entity) {
    // Clearing first means a null id or localDate leaves NULL at that index rather than the
    // previous entry's value. A NULL id lets SQLite assign one on insert.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    // Indexes are one past the Properties ordinal, e.g. timestamp has ordinal 1 and binds at 2.
    stmt.bindLong(2, entity.getTimestamp());
    String localDate = entity.getLocalDate();
    if (localDate != null) {
      stmt.bindString(3, localDate);
    }
    stmt.bindLong(4, entity.getWordId());
    stmt.bindLong(5, entity.getRepetition());
    stmt.bindLong(6, entity.getStatus());
    // isDeleted is stored as 1 for true and 0 for false.
    stmt.bindLong(7, entity.getIsDeleted() ? 1L : 0L);
  }

  @Override
  protected final void bindValues(DatabaseStatement stmt, WordHistoryEntry entity) {
    // Mirrors the SQLiteStatement version above for the greenDAO statement wrapper, so the two
    // must be changed together.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
    stmt.bindLong(2, entity.getTimestamp());
    String localDate = entity.getLocalDate();
    if (localDate != null) {
      stmt.bindString(3, localDate);
    }
    stmt.bindLong(4, entity.getWordId());
    stmt.bindLong(5, entity.getRepetition());
    stmt.bindLong(6, entity.getStatus());
    stmt.bindLong(7, entity.getIsDeleted() ? 1L : 0L);
  }

  @Override
  public Long getKey(WordHistoryEntry entity) {
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(WordHistoryEntry entity) {
    // Expects a non-null entity, and an entry whose id is still null has no key yet.
    return entity.getId() != null;
  }

  @Override
  public WordHistoryEntry readEntity(Cursor cursor, int offset) {
    // Only id is null-checked. localDate is read with getString directly, the NOT NULL numeric
    // columns are read with getLong, and a short of 0 for isDeleted means false.
    WordHistoryEntry entity = new WordHistoryEntry((cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)), // id
        cursor.getLong(offset + 1), // timestamp
        cursor.getString(offset + 2), // localDate
        cursor.getLong(offset + 3), // wordId
        cursor.getLong(offset + 4), // repetition
        cursor.getLong(offset + 5), // status
        cursor.getShort(offset + 6) != 0 // isDeleted
    );
    return entity;
  }

  /**
   * Refills an existing instance in place, in the column order of readEntity above.
   */
  @Override
  public void readEntity(Cursor cursor, WordHistoryEntry entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setTimestamp(cursor.getLong(offset + 1));
    entity.setLocalDate(cursor.getString(offset + 2));
    entity.setWordId(cursor.getLong(offset + 3));
    entity.setRepetition(cursor.getLong(offset + 4));
    entity.setStatus(cursor.getLong(offset + 5));
    entity.setIsDeleted(cursor.getShort(offset + 6) != 0);
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // The key is column 0 relative to offset, boxed, or null when that column is NULL.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  @Override
  protected final Long updateKeyAfterInsert(WordHistoryEntry entity, long rowId) {
    // Stores the SQLite-assigned row id on the entity, so after an insert it holds that id, e.g.
    // 17, and hasKey becomes true.
    entity.setId(rowId);
    return rowId;
  }

}
