/*
 * greenDAO mapping between Category objects and the CATEGORY table, keyed by a text id. Properties
 * fixes each column's ordinal. That ordinal is the cursor offset readEntity uses, and one more
 * than it is the statement index bindValues uses, so createTable must keep the same order. Inserts
 * and updates go through bindValues, loads go through readEntity and readKey, and the added
 * finders wrap the base class's load, queryRaw and loadAll.
 */
package ru.prideren.data.entities.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CATEGORY".
 */
public class CategoryDao extends AbstractDao<Category, String> {

  public static final String TABLENAME = "CATEGORY";

  /**
   * Properties of entity Category.
   */
  public static class Properties {

    /**
     * The arguments are ordinal, Java type, property name, whether it is the primary key, and
     * column name. Id is the only key and it is a String, so SQLite does not assign keys for this
     * table.
     */
    public static final Property Id = new Property(0, String.class, "id", true, "ID");

    public static final Property NameEng =
        new Property(1, String.class, "nameEng", false, "NAME_ENG");

    public static final Property NameRus =
        new Property(2, String.class, "nameRus", false, "NAME_RUS");

    public static final Property NameUkr =
        new Property(3, String.class, "nameUkr", false, "NAME_UKR");

    /**
     * Booleans are stored as INTEGER 1 or 0.
     */
    public static final Property IsCustom =
        new Property(4, boolean.class, "isCustom", false, "IS_CUSTOM");

    public static final Property IsSelected =
        new Property(5, boolean.class, "isSelected", false, "IS_SELECTED");

    public static final Property Progress =
        new Property(6, float.class, "progress", false, "PROGRESS");

    public static final Property CustomIcon =
        new Property(7, String.class, "customIcon", false, "CUSTOM_ICON");
  }

  public CategoryDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /**
   * Creates the underlying database table.
   */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CATEGORY" (...), so
    // running it against an existing table does nothing instead of failing.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
        "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
        "\"NAME_ENG\" TEXT," + // 1: nameEng
        "\"NAME_RUS\" TEXT," + // 2: nameRus
        "\"NAME_UKR\" TEXT," + // 3: nameUkr
        "\"IS_CUSTOM\" INTEGER NOT NULL ," + // 4: isCustom
        "\"IS_SELECTED\" INTEGER NOT NULL ," + // 5: isSelected
        "\"PROGRESS\" REAL NOT NULL ," + // 6: progress
        "\"CUSTOM_ICON\" TEXT);"); // 7: customIcon
  }

  /**
   * Drops the underlying database table.
   */
  public static void dropTable(Database db, boolean ifExists) {
    // With ifExists true this yields DROP TABLE IF EXISTS "CATEGORY", which does nothing when the
    // table is absent.
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
    db.execSQL(sql);
  }

  @Override
  protected final boolean isEntityUpdateable() {
    return true;
  }

  @Override
  protected final void bindValues(SQLiteStatement stmt, Category entity) {
    // Clearing first matters because null strings are skipped below. Without it, a reused
    // statement would keep the previous entity's value at that index instead of NULL.
    stmt.clearBindings();

    String id = entity.getId();
    if (id != null) {
      stmt.bindString(1, id);
    }

    String nameEng = entity.getNameEng();
    if (nameEng != null) {
      stmt.bindString(2, nameEng);
    }

    String nameRus = entity.getNameRus();
    if (nameRus != null) {
      stmt.bindString(3, nameRus);
    }

    String nameUkr = entity.getNameUkr();
    if (nameUkr != null) {
      stmt.bindString(4, nameUkr);
    }
    // Indexes are one-based, one past the Properties ordinal: isCustom has ordinal 4 and binds at
    // 5. True binds 1 and false binds 0.
    stmt.bindLong(5, entity.getIsCustom() ? 1L : 0L);
    stmt.bindLong(6, entity.getIsSelected() ? 1L : 0L);
    // The float progress is widened to double, e.g. 0.5f binds 0.5.
    stmt.bindDouble(7, entity.getProgress());

    String customIcon = entity.getCustomIcon();
    if (customIcon != null) {
      stmt.bindString(8, customIcon);
    }
  }

  /**
   * Same binding as the SQLiteStatement bindValues, written for the greenDAO statement wrapper;
   * the two must be changed together.
   */
  @Override
  protected final void bindValues(DatabaseStatement stmt, Category entity) {
    // The same clearing rule applies here, so skipped nulls do not inherit old bindings.
    stmt.clearBindings();

    String id = entity.getId();
    if (id != null) {
      stmt.bindString(1, id);
    }

    String nameEng = entity.getNameEng();
    if (nameEng != null) {
      stmt.bindString(2, nameEng);
    }

    String nameRus = entity.getNameRus();
    if (nameRus != null) {
      stmt.bindString(3, nameRus);
    }

    String nameUkr = entity.getNameUkr();
    if (nameUkr != null) {
      stmt.bindString(4, nameUkr);
    }
    stmt.bindLong(5, entity.getIsCustom() ? 1L : 0L);
    stmt.bindLong(6, entity.getIsSelected() ? 1L : 0L);
    stmt.bindDouble(7, entity.getProgress());

    String customIcon = entity.getCustomIcon();
    if (customIcon != null) {
      stmt.bindString(8, customIcon);
    }
  }

  @Override
  public String getKey(Category entity) {
    // A null entity yields a null key instead of throwing.
    if (entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(Category entity) {
    // Unlike getKey, this expects a non-null entity, and a Category without an id counts as
    // keyless.
    return entity.getId() != null;
  }

  @Override
  public Category readEntity(Cursor cursor, int offset) {
    // Reads columns offset through offset+7. The text columns are null-checked, the NOT NULL
    // columns are read directly, and a short of 0 means false while any other value means true.
    Category entity = new Category((cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0)), // id
        (cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)), // nameEng
        (cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2)), // nameRus
        (cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)), // nameUkr
        cursor.getShort(offset + 4) != 0, // isCustom
        cursor.getShort(offset + 5) != 0, // isSelected
        cursor.getFloat(offset + 6), // progress
        (cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)) // customIcon
    );
    return entity;
  }

  /**
   * Refills an existing instance in place, in the column order of readEntity above.
   */
  @Override
  public void readEntity(Cursor cursor, Category entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
    entity.setNameEng(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setNameRus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setNameUkr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setIsCustom(cursor.getShort(offset + 4) != 0);
    entity.setIsSelected(cursor.getShort(offset + 5) != 0);
    entity.setProgress(cursor.getFloat(offset + 6));
    entity.setCustomIcon(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
  }

  @Override
  public String readKey(Cursor cursor, int offset) {
    // The key is column 0 relative to offset, e.g. offset 3 reads cursor column 3.
    return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
  }

  /**
   * The category with this id, or null.
   */
  public Category findById(String id) {
    // Delegates to the base class's load, which fetches the row by primary key.
    return load(id);
  }

  /**
   * The categories matching a clause appended to the SELECT, e.g. " WHERE IS_CUSTOM = 1".
   */
  public List<Category> findByQuery(String where, String... selectionArgs) {
    // where is appended after the base SELECT of all columns, and selectionArgs fill its ?
    // placeholders in order.
    return queryRaw(where, selectionArgs);
  }

  public List<Category> getAll() {
    return loadAll();
  }

  /**
   * The column names, in the order readEntity reads them.
   */
  public String[] getColumns() {
    return getAllColumns();
  }

  /**
   * Reads a category from a cursor whose columns start at offset in getColumns() order.
   */
  public Category fromCursor(Cursor cursor, int offset) {
    return readEntity(cursor, offset);
  }

  /**
   * Rows were changed with plain SQL behind the DAO: forget any entities it still holds.
   */
  public void notifyChange() {
    // Clears the identity scope, so later loads read fresh rows instead of cached instances.
    detachAll();
  }

  @Override
  protected final String updateKeyAfterInsert(Category entity, long rowId) {
    // Text keys are set by the caller, so the SQLite rowId is ignored and the entity's own id is
    // returned unchanged.
    return entity.getId();
  }
}
