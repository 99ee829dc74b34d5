/*
 * Builds and holds one DAO per table for one database, in greenDAO's session style. The
 * constructor copies each DAO's config from the given map, sets up that copy's identity scope,
 * builds the DAO on it and registers the DAO under its entity class. The configs are kept as
 * fields so that clear can empty all nine identity scopes later. The getters hand out the same DAO
 * instances for the whole life of the session.
 */
package ru.prideren.data.entities.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per table for a database, in greenDAO's generated-session style.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a private copy, so that the identity scope it holds belongs to this
     * session alone.
     */
    private final DaoConfig audioDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig dailyGoalDaoConfig;
    private final DaoConfig logDaoConfig;
    private final DaoConfig pictureDaoConfig;
    private final DaoConfig settingsDaoConfig;
    private final DaoConfig wordDaoConfig;
    private final DaoConfig wordAudioDaoConfig;
    private final DaoConfig wordCategoryDaoConfig;

    private final AudioDao audioDao;
    private final CategoryDao categoryDao;
    private final DailyGoalDao dailyGoalDao;
    private final LogDao logDao;
    private final PictureDao pictureDao;
    private final SettingsDao settingsDao;
    private final WordDao wordDao;
    private final WordAudioDao wordAudioDao;
    private final WordCategoryDao wordCategoryDao;

    /**
     * daoConfigMap must hold an entry for each of the nine DAO classes; a missing one makes get
     * return null and the clone call below fail.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the template config in the map untouched, so the identity scope set up
        // next belongs to this session's copy and not to every session built from the same map.
        audioDaoConfig = daoConfigMap.get(AudioDao.class).clone();
        // The type chosen here decides whether loaded objects are cached by key for this table;
        // with IdentityScopeType.None no cache is made.
        audioDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        dailyGoalDaoConfig = daoConfigMap.get(DailyGoalDao.class).clone();
        dailyGoalDaoConfig.initIdentityScope(type);

        logDaoConfig = daoConfigMap.get(LogDao.class).clone();
        logDaoConfig.initIdentityScope(type);

        pictureDaoConfig = daoConfigMap.get(PictureDao.class).clone();
        pictureDaoConfig.initIdentityScope(type);

        settingsDaoConfig = daoConfigMap.get(SettingsDao.class).clone();
        settingsDaoConfig.initIdentityScope(type);

        wordDaoConfig = daoConfigMap.get(WordDao.class).clone();
        wordDaoConfig.initIdentityScope(type);

        wordAudioDaoConfig = daoConfigMap.get(WordAudioDao.class).clone();
        wordAudioDaoConfig.initIdentityScope(type);

        wordCategoryDaoConfig = daoConfigMap.get(WordCategoryDao.class).clone();
        wordCategoryDaoConfig.initIdentityScope(type);

        // The DAOs are built only after all configs are ready, since each DAO takes its config,
        // identity scope included, at construction.
        audioDao = new AudioDao(audioDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        dailyGoalDao = new DailyGoalDao(dailyGoalDaoConfig, this);
        logDao = new LogDao(logDaoConfig, this);
        pictureDao = new PictureDao(pictureDaoConfig, this);
        settingsDao = new SettingsDao(settingsDaoConfig, this);
        wordDao = new WordDao(wordDaoConfig, this);
        wordAudioDao = new WordAudioDao(wordAudioDaoConfig, this);
        wordCategoryDao = new WordCategoryDao(wordCategoryDaoConfig, this);

        // Maps each entity class to its DAO so the session's generic methods such as insert or
        // load find the right table; the class names do not always match the DAO names, as
        // DailyRecord goes to dailyGoalDao and WordHistoryEntry to logDao.
        registerDao(AudioEntity.class, audioDao);
        registerDao(Category.class, categoryDao);
        registerDao(DailyRecord.class, dailyGoalDao);
        registerDao(WordHistoryEntry.class, logDao);
        registerDao(Picture.class, pictureDao);
        registerDao(SettingEntity.class, settingsDao);
        registerDao(Word.class, wordDao);
        registerDao(WordAudioLink.class, wordAudioDao);
        registerDao(WordCategory.class, wordCategoryDao);
    }

    /**
     * Empties the identity scope of every DAO (objects loaded before are no longer shared).
     */
    public void clear() {
        // After this, loading a key that was loaded before builds a new object from the database
        // instead of returning the cached one.
        audioDaoConfig.clearIdentityScope();
        categoryDaoConfig.clearIdentityScope();
        dailyGoalDaoConfig.clearIdentityScope();
        logDaoConfig.clearIdentityScope();
        pictureDaoConfig.clearIdentityScope();
        settingsDaoConfig.clearIdentityScope();
        wordDaoConfig.clearIdentityScope();
        wordAudioDaoConfig.clearIdentityScope();
        wordCategoryDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance built in the constructor; repeated calls give the same object, which
     * shares this session's identity scope.
     */
    public AudioDao getAudioDao() {
        return audioDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public DailyGoalDao getDailyGoalDao() {
        return dailyGoalDao;
    }

    public LogDao getLogDao() {
        return logDao;
    }

    public PictureDao getPictureDao() {
        return pictureDao;
    }

    public SettingsDao getSettingsDao() {
        return settingsDao;
    }

    public WordDao getWordDao() {
        return wordDao;
    }

    public WordAudioDao getWordAudioDao() {
        return wordAudioDao;
    }

    public WordCategoryDao getWordCategoryDao() {
        return wordCategoryDao;
    }
}
