package app.catalog;

import android.content.Context;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import ru.prideren.data.entities.db.DaoSession;
import ru.prideren.data.entities.db.DaoSessionFactory;
import ru.prideren.data.entities.db.AudioDao;
import ru.prideren.data.entities.db.CategoryDao;
import ru.prideren.data.entities.db.DailyGoalDao;
import ru.prideren.data.entities.db.LogDao;
import ru.prideren.data.entities.db.PictureDao;
import ru.prideren.data.entities.db.SettingsDao;
import ru.prideren.data.entities.db.WordAudioDao;
import ru.prideren.data.entities.db.WordCategoryDao;
import ru.prideren.data.entities.db.WordDao;
import org.greenrobot.greendao.database.Database;

/**
 * Opens the database lazily on first DAO access and again after close(). All opening and closing
 * runs under one static lock shared by every instance.
 */
public class AppDatabase {
    private volatile DaoSession session;
    private volatile DatabaseHelper helper;
    private final Context context;
    private final static Object LOCK = new Object();

    public AppDatabase(Context context) {
        // Keeps the application context, so holding this object does not pin a shorter-lived
        // context.
        this.context = context.getApplicationContext();
    }

    /**
     * Clears and closes the current session; the next DAO getter opens a fresh one. helper is not
     * reset.
     */
    public void close() {
        synchronized (LOCK) {
            if (session != null) {
                session.clear();
                session.getDatabase().close();
                session = null;
            }
        }
    }

    public AudioDao getAudioDao() {
        return getSession().getAudioDao();
    }

    public CategoryDao getCategoryDao() {
        return getSession().getCategoryDao();
    }

    public DailyGoalDao getDailyGoalDao() {
        return getSession().getDailyGoalDao();
    }

    public DaoSession getSession() {
        // Creation happens under LOCK, so concurrent first calls open only one session.
        synchronized (LOCK) {
            if (session == null) {
                helper = new DatabaseHelper(context, "english-words-db");
                Database db = helper.getDatabase();
                session = new DaoSessionFactory(db).newSession(IdentityScopeType.None);
            }
        }
        return session;
    }

    public LogDao getLogDao() {
        return getSession().getLogDao();
    }

    public PictureDao getPictureDao() {
        return getSession().getPictureDao();
    }

    public SettingsDao getSettingsDao() {
        return getSession().getSettingsDao();
    }

    public WordAudioDao getWordAudioDao() {
        return getSession().getWordAudioDao();
    }

    public WordCategoryDao getWordCategoryDao() {
        return getSession().getWordCategoryDao();
    }

    public WordDao getWordDao() {
        return getSession().getWordDao();
    }

    public void init() {
        getSession();
    }

    /**
     * The DAO of DailyRecord rows (table DAILY_GOAL), as the repositories name it.
     */
    public DailyGoalDao getDailyRecordDao() {
        return getDailyGoalDao();
    }

    /**
     * The DAO of SettingEntity rows, as the repositories name it.
     */
    public SettingsDao getSettingDao() {
        return getSettingsDao();
    }

    /**
     * The DAO of the word history (table LOG), as the repositories name it.
     */
    public LogDao getHistoryDao() {
        return getLogDao();
    }

    /**
     * The DAO of the word history (table LOG), as the repositories name it.
     */
    public LogDao getWordHistoryDao() {
        return getLogDao();
    }

    /**
     * Same as getSession().
     */
    public DaoSession getDaoSession() {
        return getSession();
    }

    /**
     * Same as getCategoryDao().
     */
    public CategoryDao categoryDao() {
        return getCategoryDao();
    }

    /**
     * Same as getPictureDao().
     */
    public PictureDao pictureDao() {
        return getPictureDao();
    }

    /**
     * Same as getWordDao().
     */
    public WordDao wordDao() {
        return getWordDao();
    }

    /**
     * Opens the database, creating the schema and the built-in catalogue on first run. Safe to call
     * from a background thread before the first screen needs data.
     */
    public void prepare() {
        init();
    }

    /**
     * The database file is plain SQLite; it is never encrypted.
     */
    public boolean isEncrypted() {
        return false;
    }

    /**
     * The open helper behind the session, opening the database first if needed.
     */
    public DatabaseHelper getOpenHelper() {
        getSession();
        return helper;
    }

    public boolean isOpen() {
        return helper != null && helper.isOpen();
    }
}
