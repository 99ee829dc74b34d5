package ru.prideren.data.repository;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.catalog.AppDatabase;
import app.catalog.Language;
import app.prefs.AppSettings;
import app.prefs.AppSettingsProvider;
import app.prefs.PrefsStore;
import app.prefs.PurchasePrefs;
import app.prefs.PurchasePrefsProvider;
import app.prefs.RewardedAdsPrefsProvider;
import billing.BillingState;
import ru.prideren.data.entities.db.WordHistoryEntry;
import stats.WordStatsSource;
import stats.WordStatsSourceFactory;

/**
 * The repositories built over the real database as the DI builds them (same factories, same
 * arguments), with English as the native language. The remote config is read with nothing fetched,
 * so it gives its defaults.
 */
final class RepositoryRig {
    final Context context = RuntimeEnvironment.getApplication();
    final AppDatabase database = new AppDatabase(context);
    final PrefsStore prefs = new PrefsStore(context);
    /**
     * Settings are built before the repositories below, because each of them is given this
     * settings object.
     */
    final AppSettings settings = AppSettingsProvider.provideInstance(prefs, SettingsStorageFactory.newInstance(database));
    final WordDataSource wordDataSource = WordDataSourceFactory.newInstance(database, settings);
    final WordRepository words = WordRepositoryProvider.newInstance(database, settings, wordDataSource);
    final CategoryRepository categories = CategoryRepositoryFactory.newInstance(database, settings, wordDataSource);
    final DailyRecordRepository dailyRecords = DailyRecordRepositoryFactory.newInstance(database);
    final WordScheduleRepository reviews = AppDatabaseProvider.newInstance(database);
    final StatsRepository2 stats = StatsRepositoryFactory.newInstance(database, settings);
    final PurchasePrefs purchasePrefs = PurchasePrefsProvider.provideInstance(prefs);

    RepositoryRig() {
        // Runs after the field initializers, so every test starts with English stored before it
        // touches a repository.
        settings.setNativeLanguage(Language.ENG);
    }

    WordStatsSource wordStatsSource(RemoteConfigReader reader) {
        StatsRepository rewardedAds = StatsRepositoryProvider.newInstance(RewardedAdsPrefsProvider.provideInstance(prefs));
        // A new BillingState over the caller's reader, so the stats read the same config the test
        // passes in.
        BillingState purchaseManager = new BillingState(null, purchasePrefs, reader, null);
        return WordStatsSourceFactory.newInstance(settings, dailyRecords, rewardedAds, reviews, purchaseManager, words, reader);
    }

    /**
     * A history entry as the app writes it when a word is learned (repetition 0) or reviewed.
     */
    void log(String localDate, long wordId, long repetition, long status) {
        // The timestamp is in epoch seconds, while localDate is taken as given, so a test can log
        // an entry on any day regardless of the clock.
        database.getLogDao().insert(new WordHistoryEntry(null, System.currentTimeMillis() / 1000L, localDate, wordId, repetition, status, false));
    }

    void close() {
        // Each test closes its own database; a rig is not reused after this.
        database.close();
    }
}
