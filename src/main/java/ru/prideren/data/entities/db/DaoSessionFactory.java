package ru.prideren.data.entities.db;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the schema, in greenDAO's generated DaoMaster style: knows every DAO class,
 * creates and drops all tables, and opens sessions on one database.
 */
public class DaoSessionFactory extends AbstractDaoMaster {
    /**
     * Version of the schema; DatabaseHelper opens the database with it.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates the underlying database tables.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A DAO added to the schema must also be listed in dropAllTables and in the constructor.
        // Otherwise its table is never created or dropped, or its DAO is never registered with
        // sessions.
        AudioDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        DailyGoalDao.createTable(db, ifNotExists);
        LogDao.createTable(db, ifNotExists);
        PictureDao.createTable(db, ifNotExists);
        SettingsDao.createTable(db, ifNotExists);
        WordDao.createTable(db, ifNotExists);
        WordAudioDao.createTable(db, ifNotExists);
        WordCategoryDao.createTable(db, ifNotExists);
    }

    /**
     * Drops the underlying database tables.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        AudioDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        DailyGoalDao.dropTable(db, ifExists);
        LogDao.dropTable(db, ifExists);
        PictureDao.dropTable(db, ifExists);
        SettingsDao.dropTable(db, ifExists);
        WordDao.dropTable(db, ifExists);
        WordAudioDao.dropTable(db, ifExists);
        WordCategoryDao.dropTable(db, ifExists);
    }

    /**
     * registerDaoClass builds one DaoConfig per DAO into daoConfigMap. Every session made by
     * newSession shares that map.
     */
    public DaoSessionFactory(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(AudioDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(DailyGoalDao.class);
        registerDaoClass(LogDao.class);
        registerDaoClass(PictureDao.class);
        registerDaoClass(SettingsDao.class);
        registerDaoClass(WordDao.class);
        registerDaoClass(WordAudioDao.class);
        registerDaoClass(WordCategoryDao.class);
    }

    /**
     * Session scope: within one session, loading the same key twice returns the same object
     * instance.
     */
    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * With IdentityScopeType.None, each load builds a new object, even for a key loaded before in
     * the same session.
     */
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
