/*
 * Builds the app's object graph from Dagger providers and then fills the fields of Android
 * components (activities, fragments, services, content providers, a receiver, a worker) when
 * asked. A caller gets an AppComponentBuilder from builder(), gives it a NetworkModule, and
 * build() creates AppComponentImpl, whose constructor wires all providers once in initialize. Each
 * public inject method forwards to a private method. That method pulls values from those
 * providers, or from small get helpers that construct fresh objects, and hands them to per-class
 * injector helpers. Objects wrapped in DoubleCheck or SingleCheck are shared for the life of one
 * component; the rest are rebuilt each time they are requested.
 */
package app.di;

import android.content.Context;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import retrofit2.Retrofit;

import ads.AdManager;
import ads.AdServiceFactory;
import app.analytics.Analytics;
import app.analytics.AnalyticsProvider;
import app.backup.BackupService;
import backup.BackupStorageFactory;
import billing.BillingState;
import billing.BillingStateFactory;
import app.categories.CategoriesFragment;
import app.categories.CategoriesFragmentInjector;
import app.categories.CategoriesPresenterFactory;
import app.catalog.AppDatabase;
import app.catalog.DatabaseManagerFactory;
import app.anki.AnkiImporter;
import app.anki.AnkiImporterFactory;
import importer.ImportFileReader;
import importer.ImportFileReaderFactory;
import app.ui.base.PresenterActivityInjector;
import app.ui.base.PresenterFragmentInjector;
import backup.MenuFragment;
import backup.MenuFragmentMembersInjector;
import app.picker.PictureSearchDialog;
import app.picker.PictureSearchDialogInjector;
import app.picker.PictureSearchPresenter;
import app.picker.PictureSearchPresenter_Factory;
import loaders.WordByteBufferFactory;
import loaders.WordByteBufferFactoryInjector;
import app.prefs.AppSettings;
import app.prefs.AppSettingsProvider;
import app.prefs.FlashcardSetupPrefs;
import app.prefs.FlashcardSetupPrefsFactory;
import app.prefs.FlashcardStatePrefs;
import app.prefs.FlashcardStatePrefsFactory;
import app.prefs.GoalDialogPrefs;
import app.prefs.GoalDialogPrefsFactory;
import app.prefs.MiscPrefs;
import app.prefs.MiscPrefsProvider;
import app.prefs.NotificationPrefs;
import app.prefs.NotificationPrefsProvider;
import app.prefs.PrefsStore;
import app.prefs.PrefsStoreProvider;
import app.prefs.PurchasePrefs;
import app.prefs.PurchasePrefsProvider;
import app.prefs.RateAppPrefs;
import app.prefs.RateAppPrefsProvider;
import app.prefs.RewardedAdsPrefs;
import app.prefs.RunningStatePrefs;
import app.prefs.RunningStatePrefsProvider;
import app.prefs.RewardedAdsPrefsProvider;
import app.prefs.ShowcaseSettings;
import app.prefs.ShowcaseSettingsFactory;
import app.prefs.UserAuthPrefs;
import app.prefs.UserAuthPrefsFactory;
import cards.CardDisplayOptions;
import ru.prideren.englishwords.product.SubscriptionCheckPresenterFactory;
import backup.BackupPresenterFactory;
import sharing.ShareHelper;
import sharing.ShareHelperFactory;
import sharing.ShareRepository;
import sharing.ShareRepositoryFactory;
import sharing.StickerProviderFactory;
import app.startmenu.StartMenuFragment;
import app.startmenu.ScreenFieldInjector;
import app.startmenu.PremiumPresenter;
import app.startmenu.PremiumPresenterFactory;
import stats.WordStatsSource;
import stats.WordStatsSourceFactory;
import stickers.StickerPickerDialog;
import stickers.StickerPickerPresenter;
import stickers.StickerPickerPresenterFactory;
import app.ui.CrashLogger;
import app.ui.CrashLoggerFactory;
import app.ui.RobotoTypefaces;
import app.ui.RobotoTypefacesFactory;
import app.ui.SpeechPlayer;
import app.ui.PresenterFactory;
import app.ui.TtsEngineLister;
import app.ui.TtsEngineListerFactory;
import app.ui.WordPictureLoader;
import app.ui.WordPictureLoaderFactory;
import wordscreen.WordActivityPresenter;
import wordscreen.WordActivityPresenterFactory;

import ru.prideren.data.UpdateDiscountWorker;
import ru.prideren.data.UpdateDiscountWorker_MembersInjector;
import ru.prideren.data.api.account.AccountService;
import ru.prideren.data.api.android.AndroidService;
import ru.prideren.data.api.config.RemoteConfigService;
import ru.prideren.data.api.premium.PremiumService;
import ru.prideren.data.api.word.CategoryService;
import ru.prideren.data.api.word.WordService;
import ru.prideren.data.repository.AccountRepository;
import ru.prideren.data.repository.AccountRepositoryFactory;
import ru.prideren.data.repository.AuthTokenProvider;
import ru.prideren.data.repository.AuthTokenProviderFactory;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.CategoryRepositoryFactory;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.data.repository.DailyRecordRepositoryFactory;
import ru.prideren.data.repository.BillingRepository;
import ru.prideren.data.repository.GooglePlayProductRepositoryFactory;
import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.PictureRepositoryFactory;
import ru.prideren.data.repository.PremiumRepository;
import ru.prideren.data.repository.PremiumRepositoryFactory;
import ru.prideren.data.repository.ProductRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.RemoteConfigReaderFactory;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.data.repository.WordScheduleRepository;
import ru.prideren.data.repository.AppDatabaseProvider;
import ru.prideren.data.repository.SettingsStorage;
import ru.prideren.data.repository.SettingsStorageFactory;
import ru.prideren.data.repository.StatsRepository;
import ru.prideren.data.repository.StatsRepository2;
import ru.prideren.data.repository.StatsRepositoryFactory;
import ru.prideren.data.repository.StatsRepositoryProvider;
import ru.prideren.data.repository.WordDataSource;
import ru.prideren.data.repository.WordDataSourceFactory;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.WordRepositoryProvider;
import ru.prideren.data.repository.WordAudioRepository;
import ru.prideren.data.repository.WordSyncRepositoryFactory;

import lib.words.core.storage.AudioStorage;

import ru.prideren.englishwords.AudioDownloadService;
import ru.prideren.englishwords.AudioDownloadServiceInjector;
import ru.prideren.englishwords.EnglishWordsApp;
import ru.prideren.englishwords.EnglishWordsAppInjector;
import ru.prideren.englishwords.NotificationHelper;
import ru.prideren.englishwords.WordsToReviseReceiver;
import ru.prideren.englishwords.WordsToReviseReceiverInjector;
import ru.prideren.englishwords.account.ConfirmEmailActivity;
import ru.prideren.englishwords.account.ConfirmEmailPresenter;
import ru.prideren.englishwords.account.ConfirmEmailPresenterFactory;
import ru.prideren.englishwords.account.EnterPasswordToLinkAccountsActivity;
import ru.prideren.englishwords.account.LinkAccountsPresenter;
import ru.prideren.englishwords.account.LinkAccountsPresenterFactory;
import ru.prideren.englishwords.account.ResetPasswordActivity;
import ru.prideren.englishwords.account.ResetPasswordActivityMembersInjector;
import ru.prideren.englishwords.account.ResetPasswordPresenter;
import ru.prideren.englishwords.account.ResetPasswordPresenterFactory;
import ru.prideren.englishwords.account.SignInActivity;
import ru.prideren.englishwords.account.SignInActivityMembersInjector;
import ru.prideren.englishwords.account.SignInPresenter;
import ru.prideren.englishwords.account.SignInPresenterFactory;
import ru.prideren.englishwords.account.SignUpActivity;
import ru.prideren.englishwords.account.SignUpActivityMembersInjector;
import ru.prideren.englishwords.account.SignUpPresenter;
import ru.prideren.englishwords.account.SignUpPresenterFactory;
import ru.prideren.englishwords.analytics.DownloadEvents;
import ru.prideren.englishwords.addcategory.EditCategoryActivity;
import ru.prideren.englishwords.addcategory.EditCategoryActivityMembersInjector;
import ru.prideren.englishwords.addcategory.AddCategoryPresenter;
import ru.prideren.englishwords.addcategory.AddCategoryPresenterFactory;
import ru.prideren.englishwords.addword.EditWordActivity;
import ru.prideren.englishwords.addword.EditWordActivityMembersInjector;
import ru.prideren.englishwords.addword.AddWordPresenter;
import ru.prideren.englishwords.addword.AddWordPresenterFactory;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsActivity;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsActivityMembersInjector;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsPresenter;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsPresenterFactory;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsService;
import ru.prideren.englishwords.browseflashcards.BrowseFlashcardsServiceInjector;
import ru.prideren.englishwords.browseflashcardssetup.BrowseFlashcardsSetupActivity;
import ru.prideren.englishwords.browseflashcardssetup.BrowseFlashcardsSetupActivityMembersInjector;
import ru.prideren.englishwords.browseflashcardssetup.BrowseFlashcardsSetupPresenter;
import ru.prideren.englishwords.browseflashcardssetup.BrowseFlashcardsSetupPresenterFactory;
import ru.prideren.englishwords.category.CategoryActivity;
import ru.prideren.englishwords.category.CategoryActivityMembersInjector;
import ru.prideren.englishwords.category.CategoryPresenter_Factory;
import ru.prideren.englishwords.contentprovider.AppInfoContentProvider;
import ru.prideren.englishwords.contentprovider.AppInfoProviderInjector;
import ru.prideren.englishwords.contentprovider.CategoriesContentProvider;
import ru.prideren.englishwords.contentprovider.CategoriesProviderInjector;
import ru.prideren.englishwords.contentprovider.ExtWordsContentProvider;
import ru.prideren.englishwords.contentprovider.ExtWordsProviderInjector;
import ru.prideren.englishwords.help.HelpActivity;
import ru.prideren.englishwords.importing.ApkgImportActivity;
import ru.prideren.englishwords.importing.ApkgImportPresenter;
import ru.prideren.englishwords.importing.ApkgImportPresenterFactory;
import ru.prideren.englishwords.importing.CsvImportActivity;
import ru.prideren.englishwords.importing.CsvImportActivityMembersInjector;
import ru.prideren.englishwords.importing.ImportPresenter;
import ru.prideren.englishwords.importing.ImportPresenterFactory;
import ru.prideren.englishwords.importing.ImportMenuActivity;
import ru.prideren.englishwords.importing.ImportMenuActivityInjector;
import ru.prideren.englishwords.main.MainActivity;
import ru.prideren.englishwords.main.MainActivityInjector;
import ru.prideren.englishwords.main.MainPresenterFactory;
import ru.prideren.englishwords.mvp.MvpActivityInjector;
import ru.prideren.englishwords.onboarding.categories.OnboardingCategoriesActivity;
import ru.prideren.englishwords.onboarding.categories.OnboardingCategoriesActivityInjector;
import ru.prideren.englishwords.onboarding.categories.OnboardingCategoriesPresenter;
import ru.prideren.englishwords.onboarding.categories.OnboardingCategoriesPresenterFactory;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalActivity;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalMembersInjector;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalPresenter;
import ru.prideren.englishwords.onboarding.goal.OnboardingGoalPresenterFactory;
import ru.prideren.englishwords.onboarding.language.OnboardingLanguageActivity;
import ru.prideren.englishwords.onboarding.language.OnboardingLanguagePresenter;
import ru.prideren.englishwords.onboarding.language.OnboardingLanguagePresenterFactory;
import ru.prideren.englishwords.onboarding.premium.OnboardingPremiumActivity;
import ru.prideren.englishwords.onboarding.premium.OnboardingPremiumMembersInjector;
import ru.prideren.englishwords.onboarding.region.OnboardingRegionActivity;
import ru.prideren.englishwords.onboarding.region.OnboardingRegionPresenter;
import ru.prideren.englishwords.onboarding.region.OnboardingRegionPresenter_Factory;
import ru.prideren.englishwords.otherlangs.OtherLangsActivity;
import ru.prideren.englishwords.otherlangs.OtherLangsMembersInjector;
import ru.prideren.englishwords.product.ProductActivity;
import ru.prideren.englishwords.product.PremiumFragmentInjector;
import ru.prideren.englishwords.product.PurchaseBaseFragment;
import ru.prideren.englishwords.product.ProductPresenterFactory;
import ru.prideren.englishwords.product.SubscriptionCheckPresenter;
import ru.prideren.englishwords.report.ReportWordMistakeActivity;
import ru.prideren.englishwords.report.ReportWordMistakeActivityMembersInjector;
import ru.prideren.englishwords.report.WordReportPresenter;
import ru.prideren.englishwords.report.WordReportPresenterFactory;
import ru.prideren.englishwords.rewardedads.RewardedAdsActivity;
import ru.prideren.englishwords.rewardedads.RewardedAdsActivityInjector;
import ru.prideren.englishwords.rewardedads.RewardedAdsPresenter;
import ru.prideren.englishwords.search.SearchWordActivity;
import ru.prideren.englishwords.search.SearchWordMembersInjector;
import ru.prideren.englishwords.search.SearchWordPresenter;
import ru.prideren.englishwords.search.SearchWordPresenterFactory;
import ru.prideren.englishwords.selectcategories.SelectCategoriesActivity;
import ru.prideren.englishwords.selectcategories.SelectCategoriesActivity_MembersInjector;
import ru.prideren.englishwords.selectcategories.SelectCategoriesPresenter;
import ru.prideren.englishwords.selectcategories.SelectCategoriesPresenter_Factory;
import ru.prideren.englishwords.settings.SettingsActivity;
import ru.prideren.englishwords.settings.SettingsActivity_MembersInjector;
import ru.prideren.englishwords.settings.SettingsPresenter_Factory;
import ru.prideren.englishwords.share.ShareActivity;
import ru.prideren.englishwords.share.ShareActivityInjector;
import ru.prideren.englishwords.share.SharePresenter;
import ru.prideren.englishwords.share.SharePresenterFactory;
import ru.prideren.englishwords.splash.SplashActivity;
import ru.prideren.englishwords.splash.SplashPresenter;
import ru.prideren.englishwords.splash.SplashPresenterFactory;
import ru.prideren.englishwords.word.WordStatusMessageProvider;
import ru.prideren.englishwords.word.ShowcaseController;
import ru.prideren.englishwords.word.ShowcaseControllerMembersInjector;
import ru.prideren.englishwords.word.WordSwipeFragment;
import ru.prideren.englishwords.word.WordSwipeFragmentMembersInjector;
import ru.prideren.englishwords.word.WordLearningPresenter;
import ru.prideren.englishwords.word.WordPresenterFactory;
import ru.prideren.englishwords.word.activity.WordActivity;
import ru.prideren.englishwords.word.activity.WordActivityMembersInjector;
import ru.prideren.englishwords.word.activity.WordAdDisplayer;
import ru.prideren.englishwords.word.activity.WordAdDisplayerMembersInjector;

/**
 * Holds only static members: the builder factory method and the two nested classes that do the
 * wiring.
 */
public final class DaggerComponents {
    /**
     * Each call returns a new, empty builder. The builder's constructor is private, so this is the
     * only way to get one from outside.
     */
    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * Collects the single required NetworkModule before a component can be built.
     */
    public static final class AppComponentBuilder {
        /**
         * Stays null until networkModule is called; build checks it before creating the component.
         */
        private NetworkModule module;

        private AppComponentBuilder() { }

        /**
         * Null is rejected at once by checkNotNull, so a null module fails here with a
         * NullPointerException rather than later in build. Returning this allows chaining, as in
         * builder().networkModule(m).build().
         */
        public AppComponentBuilder networkModule(NetworkModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Fails with IllegalStateException if networkModule was never called. Callers must set the
         * module first; repeated networkModule calls keep only the last one.
         */
        public AppComponent build() {
            // Each build call makes a separate AppComponentImpl with its own scoped providers, so
            // building twice over the same module gives two independent graphs, each with its own
            // singletons.
            Preconditions.checkBuilderRequirement(module, NetworkModule.class);
            return new AppComponentImpl(module);
        }
    }

    /**
     * One instance owns every scoped provider, so a DoubleCheck-wrapped object is a singleton only
     * within this component instance, not across components.
     */
    private static final class AppComponentImpl implements AppComponent {
        /**
         * Kept after initialize because the get helpers and the audio storage injection read the
         * Context from it again through ContextFactory.proxyProvideContext.
         */
        private final NetworkModule module;
        private final AppComponentImpl self = this;
        /**
         * Only initialize assigns the provider fields. Inject methods read them afterwards, so
         * none of them can be used before the constructor returns.
         */
        private Provider<Context> context;
        /**
         * Scoped with DoubleCheck: the first get builds the database object and later gets return
         * that same object.
         */
        private Provider<AppDatabase> appDatabase;
        /**
         * Unscoped: each get builds a new PrefsStore. The helper getPrefsStore also constructs one
         * directly, outside this provider.
         */
        private Provider<PrefsStore> prefsStore;
        private Provider<SettingsStorage> settingsStorage;
        private Provider<AppSettings> appSettings;
        private Provider<WordDataSource> wordDataSource;
        private Provider<WordRepository> wordRepository;
        /**
         * A StatsRepository2 built by StatsRepositoryFactory over the database and settings; the
         * revise receiver and the start-menu presenter read it.
         */
        private Provider<StatsRepository2> statsRepository;
        private Provider<Analytics> analytics;
        private Provider<NotificationPrefs> notificationPrefs;
        private Provider<RunningStatePrefs> runningStatePrefs;
        private Provider<CrashLogger> crashLogger;
        private Provider<DailyRecordRepository> dailyRecordRepository;
        private Provider<RewardedAdsPrefs> rewardedAdsPrefs;
        /**
         * Holds a StatsRepository built from rewardedAdsPrefs by StatsRepositoryProvider, a
         * different type from the field above. The word stats source, the product presenter and
         * the rewarded-ads presenter read it.
         */
        private Provider<StatsRepository> rewardedAdsRepository;
        /**
         * Built from the database by AppDatabaseProvider; passed to the word stats source, the
         * word presenter and the start-menu presenter.
         */
        private Provider<WordScheduleRepository> reviewRepository;
        private Provider<UserAuthPrefs> userAuthPrefs;
        private Provider<AuthTokenProvider> authTokenProvider;
        private Provider<Retrofit> retrofit;
        private Provider<AndroidService> googlePlayService;
        private Provider<PurchasePrefs> purchasePrefs;
        private Provider<BillingRepository> googlePlayProductRepository;
        private Provider<ProductRepository> productRepository;
        private Provider<RemoteConfigService> remoteConfigService;
        private Provider<MiscPrefs> miscPrefs;
        private Provider<RemoteConfigStorage> remoteConfigStorage;
        private Provider<RemoteConfigReader> remoteConfigReader;
        private Provider<AccountService> accountService;
        private Provider<AccountRepository> accountRepository;
        /**
         * Unscoped: every get builds a new BillingState. The helper getPurchaseManager builds
         * further instances without going through this provider.
         */
        private Provider<BillingState> purchaseManager;
        private Provider<WordStatsSource> wordStatsSource;
        private Provider<TtsEngineLister> ttsEngineLister;
        private Provider<WordService> wordService;
        private Provider<WordAudioRepository> wordSyncRepository;
        private Provider<SpeechPlayer> speechPlayer;
        private Provider<PictureRepository> pictureRepository;
        private Provider<CategoryRepository> categoryRepository;
        private Provider<SplashPresenter> splashPresenter;
        private Provider settingsPresenter;
        private Provider mainPresenter;
        private Provider<RateAppPrefs> rateAppPrefs;
        private Provider categoryPresenter;
        private Provider<WordPictureLoader> wordPictureLoader;
        private Provider<AddWordPresenter> editWordPresenter;
        private Provider<RobotoTypefaces> typefaces;
        private Provider<AddCategoryPresenter> editCategoryPresenter;
        private Provider<ImportFileReader> importFileReader;
        private Provider<ImportPresenter> csvImportPresenter;
        private Provider<SearchWordPresenter> searchWordPresenter;
        private Provider<OnboardingLanguagePresenter> onboardingLanguagePresenter;
        private Provider<OnboardingCategoriesPresenter> onboardingCategoriesPresenter;
        private Provider<OnboardingGoalPresenter> onboardingGoalPresenter;
        private Provider<OnboardingRegionPresenter> onboardingRegionPresenter;
        private Provider<WordReportPresenter> reportWordMistakePresenter;
        private Provider<WordActivityPresenter> wordActivityPresenter;
        private Provider<AdManager> adService;
        private Provider<FlashcardStatePrefs> flashcardStatePrefs;
        private Provider<BrowseFlashcardsPresenter> browseFlashcardsPresenter;
        private Provider<BrowseFlashcardsSetupPresenter> browseFlashcardsSetupPresenter;
        private Provider<SelectCategoriesPresenter> selectCategoriesPresenter;
        private Provider<AnkiImporter> ankiImporter;
        private Provider<ApkgImportPresenter> apkgImportPresenter;
        private Provider<SignInPresenter> signInPresenter;
        private Provider<SignUpPresenter> signUpPresenter;
        private Provider<ConfirmEmailPresenter> confirmEmailPresenter;
        private Provider<LinkAccountsPresenter> linkAccountsPresenter;
        private Provider<ResetPasswordPresenter> resetPasswordPresenter;
        private Provider<SubscriptionCheckPresenter> subscriptionCheckPresenter;
        private Provider<ShowcaseSettings> showcaseSettings;
        private Provider<BackupService> backupStorage;
        private Provider profilePresenter;
        private Provider categoriesPresenter;
        private Provider<GoalDialogPrefs> goalDialogPrefs;
        /**
         * Holds the scoped WordStatusMessageProvider. The word presenter, the word swipe fragment
         * and the start menu fragment all receive this one instance.
         */
        private Provider<WordStatusMessageProvider> wordAudioPlayer;
        private Provider<WordLearningPresenter> wordPresenter;
        private Provider<PremiumService> premiumService;
        private Provider<PremiumRepository> premiumRepository;
        private Provider productPresenter;
        private Provider<PremiumPresenter> startMenuPresenter;
        private Provider<PictureSearchPresenter> pictureSearchPresenter;
        private Provider<StickerPickerPresenter> stickerPickerPresenter;
        private Provider<ShareHelper> shareHelper;
        private Provider<ShareRepository> shareRepository;
        private Provider<SharePresenter> sharePresenter;
        private Provider<DownloadEvents> downloadEvents;
        private Provider<RewardedAdsPresenter> rewardedAdsPresenter;

        /**
         * The module is stored before initialize runs. Initialize gets it as a parameter, and
         * later helper calls read the field.
         */
        private AppComponentImpl(NetworkModule module) {
            this.module = module;
            initialize(module);
        }

        /**
         * Wires every provider in dependency order. Each factory's create receives the field's
         * current value, so a provider must be assigned before any line that passes it. Moving the
         * appDatabase line below settingsStorage, for example, would hand SettingsStorageFactory a
         * null provider. DoubleCheck gives a lazily built, shared instance with locking.
         * SingleCheck also memoizes but may build more than once if first calls race. Unwrapped
         * factories build anew on every get.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final NetworkModule module) {
            // Consumers wired below take their Context through this provider, while the get
            // helpers call ContextFactory.proxyProvideContext directly.
            this.context = ContextFactory.create(module);
            this.appDatabase = DoubleCheck.provider(DatabaseManagerFactory.create(context));
            // Left unscoped, so each get hands a consumer its own PrefsStore over the same
            // Context.
            this.prefsStore = PrefsStoreProvider.create(context);
            this.settingsStorage = DoubleCheck.provider(SettingsStorageFactory.create(appDatabase));
            // Combines the preference store with the database-backed settings storage. Scoping
            // makes one AppSettings object, built at the first get, which a large share of the
            // screens below receive.
            this.appSettings = DoubleCheck.provider(AppSettingsProvider.create(prefsStore, settingsStorage));
            // Unscoped word data source given to the word, category and picture repositories, the
            // sync repository and the Anki importer; every get yields a new instance.
            this.wordDataSource = WordDataSourceFactory.create(appDatabase, appSettings);
            this.wordRepository = DoubleCheck.provider(WordRepositoryProvider.create(appDatabase, appSettings, wordDataSource));
            this.statsRepository = DoubleCheck.provider(StatsRepositoryFactory.create(appDatabase, appSettings));
            // Analytics comes from a factory that takes no dependencies here, so unlike most
            // entries it does not depend on the module or the Context.
            this.analytics = DoubleCheck.provider(AnalyticsProvider.getInstance());
            this.notificationPrefs = DoubleCheck.provider(NotificationPrefsProvider.create(prefsStore));
            this.runningStatePrefs = DoubleCheck.provider(RunningStatePrefsProvider.create(prefsStore));
            this.crashLogger = DoubleCheck.provider(CrashLoggerFactory.create());
            this.dailyRecordRepository = DoubleCheck.provider(DailyRecordRepositoryFactory.create(appDatabase));
            // Unscoped prefs whose only consumer in this file is the scoped repository on the next
            // line.
            this.rewardedAdsPrefs = RewardedAdsPrefsProvider.create(prefsStore);
            this.rewardedAdsRepository = DoubleCheck.provider(StatsRepositoryProvider.create(rewardedAdsPrefs));
            this.reviewRepository = DoubleCheck.provider(AppDatabaseProvider.create(appDatabase));
            // User auth prefs and the token provider built over them are both unscoped. The token
            // provider feeds Retrofit, the remote config reader, the account repository and the
            // product presenter.
            this.userAuthPrefs = UserAuthPrefsFactory.create(prefsStore);
            this.authTokenProvider = AuthTokenProviderFactory.create(userAuthPrefs);
            // Retrofit is scoped, so every API service below and the per-injection CategoryService
            // are created from one Retrofit object per component.
            this.retrofit = DoubleCheck.provider(RetrofitFactory.create(module, authTokenProvider));
            // Each API service here uses SingleCheck: memoized without locking, so concurrent
            // first calls may each build one. Every service here is derived from the shared
            // Retrofit.
            this.googlePlayService = SingleCheck.provider(GooglePlayServiceFactory.create(module, retrofit));
            this.purchasePrefs = DoubleCheck.provider(PurchasePrefsProvider.create(prefsStore));
            // The Google Play repository combines the Android service with purchase prefs.
            // ProductRepositoryFactory then wraps it with the module, giving the product
            // repository that billing state reads.
            this.googlePlayProductRepository = DoubleCheck.provider(GooglePlayProductRepositoryFactory.create(context, googlePlayService, purchasePrefs));
            this.productRepository = DoubleCheck.provider(ProductRepositoryFactory.create(module, googlePlayProductRepository));
            this.remoteConfigService = SingleCheck.provider(RemoteConfigServiceFactory.create(module, retrofit));
            this.miscPrefs = MiscPrefsProvider.create(prefsStore);
            // Remote config storage combines the module, the config service and misc prefs. The
            // reader on the next line wraps this storage together with the token provider and
            // Context.
            this.remoteConfigStorage = DoubleCheck.provider(RemoteConfigStorageFactory.create(module, remoteConfigService, miscPrefs));
            this.remoteConfigReader = DoubleCheck.provider(RemoteConfigReaderFactory.create(context, remoteConfigStorage, authTokenProvider));
            this.accountService = SingleCheck.provider(AccountServiceFactory.create(module, retrofit));
            // Unscoped: each get builds an account repository from the shared account service,
            // purchase prefs and app settings plus the unscoped auth providers.
            this.accountRepository = AccountRepositoryFactory.create(context, accountService, authTokenProvider, userAuthPrefs, purchasePrefs, appSettings);
            // BillingState draws on the product repository, purchase prefs, remote config reader
            // and account repository; being unscoped, each get yields a new object.
            this.purchaseManager = BillingStateFactory.create(productRepository, purchasePrefs, remoteConfigReader, accountRepository);
            // Scoped: the source is built once, at its first get, from seven inputs, including the
            // unscoped billing provider.
            this.wordStatsSource = DoubleCheck.provider(WordStatsSourceFactory.create(appSettings, dailyRecordRepository, rewardedAdsRepository, reviewRepository, purchaseManager, wordRepository, remoteConfigReader));
            this.ttsEngineLister = DoubleCheck.provider(TtsEngineListerFactory.create(context));
            this.wordService = SingleCheck.provider(WordServiceFactory.create(module, retrofit));
            // Unscoped sync repository fed to the speech player, the add-word presenter, the Anki
            // importer and the audio download service.
            this.wordSyncRepository = WordSyncRepositoryFactory.create(appDatabase, wordService, wordDataSource, appSettings);
            // The scoped SpeechPlayer built by PresenterFactory. The settings presenter and the
            // category, word, search and flashcard screens share this one object.
            this.speechPlayer = DoubleCheck.provider(PresenterFactory.create(appSettings, ttsEngineLister, wordSyncRepository, context, crashLogger));
            this.pictureRepository = DoubleCheck.provider(PictureRepositoryFactory.create(appDatabase, wordService, miscPrefs, wordDataSource));
            this.categoryRepository = DoubleCheck.provider(CategoryRepositoryFactory.create(appDatabase, appSettings, wordDataSource));
            // Presenter providers, starting here, are left unscoped. A screen gets the provider
            // itself, and each get builds a new presenter, while the scoped dependencies inside it
            // stay shared.
            this.splashPresenter = SplashPresenterFactory.create(appDatabase, appSettings, categoryRepository, crashLogger, context, pictureRepository, miscPrefs, remoteConfigStorage, analytics, purchaseManager);
            this.settingsPresenter = SettingsPresenter_Factory.create(appSettings, speechPlayer, analytics, context, wordRepository, categoryRepository, dailyRecordRepository);
            this.mainPresenter = MainPresenterFactory.create(purchaseManager, analytics, purchasePrefs, miscPrefs);
            // Rate-app prefs read both the prefs store and the settings storage. Scoped, so backup
            // storage, the word presenter, the main activity and the menu fragment share one
            // instance.
            this.rateAppPrefs = DoubleCheck.provider(RateAppPrefsProvider.create(prefsStore, settingsStorage));
            this.categoryPresenter = CategoryPresenter_Factory.create(categoryRepository, wordRepository, miscPrefs);
            // Unscoped loader provider used by the add-word presenter and the Anki importer.
            // Injection sites instead call getWordPictureLoader, which constructs its own.
            this.wordPictureLoader = WordPictureLoaderFactory.create(context);
            this.editWordPresenter = AddWordPresenterFactory.create(wordRepository, wordService, appSettings, crashLogger, categoryRepository, miscPrefs, wordPictureLoader, pictureRepository, wordSyncRepository, analytics);
            this.typefaces = DoubleCheck.provider(RobotoTypefacesFactory.create(context));
            this.editCategoryPresenter = AddCategoryPresenterFactory.create(categoryRepository);
            // Import file reader over Context and app settings, consumed only by the CSV import
            // presenter on the next line.
            this.importFileReader = ImportFileReaderFactory.create(context, appSettings);
            this.csvImportPresenter = ImportPresenterFactory.create(importFileReader, wordRepository, categoryRepository, miscPrefs, appSettings, crashLogger);
            this.searchWordPresenter = SearchWordPresenterFactory.create(wordRepository, categoryRepository);
            this.onboardingLanguagePresenter = OnboardingLanguagePresenterFactory.create(appSettings, categoryRepository, context, analytics);
            this.onboardingCategoriesPresenter = OnboardingCategoriesPresenterFactory.create(categoryRepository, analytics);
            this.onboardingGoalPresenter = OnboardingGoalPresenterFactory.create(categoryRepository, appSettings, analytics);
            this.onboardingRegionPresenter = OnboardingRegionPresenter_Factory.create(appSettings, analytics);
            this.reportWordMistakePresenter = WordReportPresenterFactory.create(wordService, appSettings, crashLogger, wordRepository);
            this.wordActivityPresenter = WordActivityPresenterFactory.create(wordRepository, crashLogger, appSettings);
            // Scoped ad manager shared by the purchase fragment and the word ad displayer.
            this.adService = DoubleCheck.provider(AdServiceFactory.create(context));
            this.flashcardStatePrefs = FlashcardStatePrefsFactory.create(prefsStore);
            this.browseFlashcardsPresenter = BrowseFlashcardsPresenterFactory.create(categoryRepository, wordRepository, miscPrefs, analytics, flashcardStatePrefs);
            this.browseFlashcardsSetupPresenter = BrowseFlashcardsSetupPresenterFactory.create(wordRepository, categoryRepository);
            this.selectCategoriesPresenter = SelectCategoriesPresenter_Factory.create(categoryRepository);
            // Scoped importer. Its only consumer, the .apkg import presenter provider, makes a new
            // presenter per get but always hands it this same importer.
            this.ankiImporter = DoubleCheck.provider(AnkiImporterFactory.create(context, appSettings, wordRepository, pictureRepository, wordPictureLoader, wordSyncRepository, wordDataSource));
            this.apkgImportPresenter = ApkgImportPresenterFactory.create(ankiImporter, crashLogger, analytics);
            this.signInPresenter = SignInPresenterFactory.create(accountRepository);
            this.signUpPresenter = SignUpPresenterFactory.create(context, accountRepository);
            this.confirmEmailPresenter = ConfirmEmailPresenterFactory.create(accountRepository);
            this.linkAccountsPresenter = LinkAccountsPresenterFactory.create(accountRepository);
            this.resetPasswordPresenter = ResetPasswordPresenterFactory.create(accountRepository);
            this.subscriptionCheckPresenter = SubscriptionCheckPresenterFactory.create(purchaseManager, remoteConfigReader);
            // Scoped, and also injected into ShowcaseController, so the controller and backup
            // storage receive the same showcase settings object.
            this.showcaseSettings = DoubleCheck.provider(ShowcaseSettingsFactory.create(prefsStore, settingsStorage));
            this.backupStorage = BackupStorageFactory.create(context, appDatabase, appSettings, rateAppPrefs, showcaseSettings);
            // Backup presenter stored as profilePresenter and handed to MenuFragment; it builds on
            // the unscoped backup storage and account repository.
            this.profilePresenter = BackupPresenterFactory.create(context, backupStorage, accountRepository);
            this.categoriesPresenter = CategoriesPresenterFactory.create(categoryRepository);
            this.goalDialogPrefs = GoalDialogPrefsFactory.create(prefsStore);
            // This WordPresenterFactory comes from the valterex package and is a different class
            // from the imported one used on the next line. Here it builds the scoped
            // status-message provider from Context and app settings.
            this.wordAudioPlayer = DoubleCheck.provider(valterex.WordPresenterFactory.create(context, appSettings));
            // The word presenter takes fourteen providers, among them the status-message provider
            // above, which the word swipe fragment also receives directly.
            this.wordPresenter = WordPresenterFactory.create(categoryRepository, wordRepository, crashLogger, appSettings, miscPrefs, analytics, goalDialogPrefs, wordStatsSource, wordAudioPlayer, dailyRecordRepository, reviewRepository, remoteConfigReader, rateAppPrefs, purchaseManager);
            // Premium service follows the same SingleCheck pattern as the other services. The
            // scoped repository over it is also injected into UpdateDiscountWorker.
            this.premiumService = SingleCheck.provider(PremiumServiceFactory.create(module, retrofit));
            this.premiumRepository = DoubleCheck.provider(PremiumRepositoryFactory.create(context, premiumService, miscPrefs));
            // The product presenter takes fifteen providers, including the premium service
            // directly as well as the premium repository built over it.
            this.productPresenter = ProductPresenterFactory.create(productRepository, purchaseManager, analytics, remoteConfigStorage, crashLogger, appSettings, wordRepository, miscPrefs, remoteConfigReader, context, premiumRepository, authTokenProvider, rewardedAdsRepository, wordStatsSource, premiumService);
            // Stored as startMenuPresenter and given to StartMenuFragment; it takes ten providers,
            // several shared with the word presenter.
            this.startMenuPresenter = PremiumPresenterFactory.create(statsRepository, dailyRecordRepository, wordStatsSource, appSettings, reviewRepository, categoryRepository, wordRepository, purchaseManager, remoteConfigReader, premiumRepository);
            this.pictureSearchPresenter = PictureSearchPresenter_Factory.create(wordService, appSettings);
            // StickerProviderFactory.create() yields a provider here, while ShareActivity
            // injection calls newInstance for a separate sticker provider.
            this.stickerPickerPresenter = StickerPickerPresenterFactory.create(StickerProviderFactory.create());
            // Share helper and repository need only Context and are unscoped; the share presenter
            // provider draws on both.
            this.shareHelper = ShareHelperFactory.create(context);
            this.shareRepository = ShareRepositoryFactory.create(context);
            this.sharePresenter = SharePresenterFactory.create(shareHelper, shareRepository);
            // One relay per component: screens that follow audio downloads register on the same
            // instance the download service reports to.
            this.downloadEvents = DoubleCheck.provider((Provider<DownloadEvents>) DownloadEvents::new);
            // No factory class: the presenter is built here over the rewarded-ad watch stats.
            this.rewardedAdsPresenter = () -> new RewardedAdsPresenter(rewardedAdsRepository.get(), remoteConfigReader.get());
        }

        /**
         * Each inject override forwards to a matching private method and drops its returned
         * instance. The object is filled in place, so the caller must invoke this before the
         * object reads those fields.
         */
        @Override
        public void injectExtWords(ExtWordsContentProvider provider) {
            injectExtWordsContentProvider(provider);
        }

        @Override
        public void inject(OnboardingGoalActivity instance) {
            injectOnboardingGoalActivity(instance);
        }

        @Override
        public void inject(SplashActivity instance) {
            injectSplashActivity(instance);
        }

        @Override
        public void inject(SignUpActivity instance) {
            injectSignUpActivity(instance);
        }

        /**
         * Fills the Application object, the only place that injects running-state prefs besides
         * the revise receiver.
         */
        @Override
        public void injectApp(EnglishWordsApp app) {
            injectEnglishWordsApp(app);
        }

        @Override
        public void inject(SearchWordActivity instance) {
            injectSearchWordActivity(instance);
        }

        @Override
        public void inject(ProductActivity instance) {
            injectProductActivity(instance);
        }

        @Override
        public void inject(PurchaseBaseFragment instance) {
            injectPurchaseBaseFragment(instance);
        }

        @Override
        public void inject(BrowseFlashcardsService instance) {
            injectBrowseFlashcardsService(instance);
        }

        @Override
        public void inject(OnboardingRegionActivity instance) {
            injectOnboardingRegionActivity(instance);
        }

        /**
         * Forwards to the public injectApkgImportActivity, which the interface also exposes and
         * which returns the instance.
         */
        @Override
        public void inject(ApkgImportActivity activity) {
            injectApkgImportActivity(activity);
        }

        @Override
        public void inject(OtherLangsActivity instance) {
            injectOtherLangsActivity(instance);
        }

        @Override
        public void inject(ReportWordMistakeActivity instance) {
            injectReportWordMistakeActivity(instance);
        }

        @Override
        public void inject(WordSwipeFragment instance) {
            injectWordSwipeFragment(instance);
        }

        @Override
        public void inject(WordAdDisplayer displayer) {
            injectWordAdDisplayer(displayer);
        }

        /**
         * Nothing is read from the graph, so a call leaves the activity unchanged.
         */
        @Override
        public void injectHelpActivity(HelpActivity instance) {
            // No injector to call
        }

        @Override
        public void inject(MainActivity instance) {
            injectMainActivity(instance);
        }

        @Override
        public void inject(SelectCategoriesActivity instance) {
            injectSelectCategoriesActivity(instance);
        }

        @Override
        public void inject(StartMenuFragment instance) {
            injectStartMenuFragment(instance);
        }

        @Override
        public void inject(UpdateDiscountWorker instance) {
            injectUpdateDiscountWorker(instance);
        }

        @Override
        public void inject(MenuFragment instance) {
            injectMenuFragment(instance);
        }

        @Override
        public void inject(ShowcaseController instance) {
            injectShowcaseController(instance);
        }

        @Override
        public void inject(WordsToReviseReceiver instance) {
            injectWordsToReviseReceiver(instance);
        }

        @Override
        public void inject(WordActivity instance) {
            injectWordActivity(instance);
        }

        @Override
        public void injectCategories(CategoriesContentProvider provider) {
            injectCategoriesContentProvider(provider);
        }

        @Override
        public void inject(EditCategoryActivity instance) {
            injectEditCategoryActivity(instance);
        }

        @Override
        public void inject(AudioDownloadService instance) {
            injectAudioDownloadService(instance);
        }

        @Override
        public void inject(RewardedAdsActivity instance) {
            injectRewardedAdsActivity(instance);
        }

        @Override
        public void inject(EnterPasswordToLinkAccountsActivity activity) {
            injectEnterPasswordToLinkAccountsActivity(activity);
        }

        @Override
        public void inject(OnboardingPremiumActivity activity) {
            injectOnboardingPremiumActivity(activity);
        }

        @Override
        public void inject(BrowseFlashcardsActivity activity) {
            injectBrowseFlashcardsActivity(activity);
        }

        @Override
        public void inject(ConfirmEmailActivity instance) {
            injectConfirmEmailActivity(instance);
        }

        /**
         * Only the picture repository is set on this factory.
         */
        @Override
        public void inject(WordByteBufferFactory factory) {
            injectWordByteBufferFactory(factory);
        }

        @Override
        public void inject(CategoriesFragment fragment) {
            injectCategoriesFragment(fragment);
        }

        @Override
        public void inject(CsvImportActivity activity) {
            injectCsvImportActivity(activity);
        }

        @Override
        public void inject(CategoryActivity instance) {
            injectCategoryActivity(instance);
        }

        @Override
        public void inject(ResetPasswordActivity instance) {
            injectResetPasswordActivity(instance);
        }

        @Override
        public void inject(OnboardingCategoriesActivity instance) {
            injectOnboardingCategoriesActivity(instance);
        }

        @Override
        public void inject(EditWordActivity instance) {
            injectEditWordActivity(instance);
        }

        @Override
        public void inject(PictureSearchDialog dialog) {
            injectPictureSearchDialog(dialog);
        }

        @Override
        public void inject(StickerPickerDialog dialog) {
            injectStickerPickerDialog(dialog);
        }

        @Override
        public void inject(SettingsActivity instance) {
            injectSettingsActivity(instance);
        }

        @Override
        public void injectAppInfo(AppInfoContentProvider provider) {
            injectAppInfoContentProvider(provider);
        }

        @Override
        public void inject(ShareActivity instance) {
            injectShareActivity(instance);
        }

        @Override
        public void inject(BrowseFlashcardsSetupActivity instance) {
            injectBrowseFlashcardsSetupActivity(instance);
        }

        @Override
        public void inject(OnboardingLanguageActivity instance) {
            injectOnboardingLanguageActivity(instance);
        }

        @Override
        public void inject(SignInActivity instance) {
            injectSignInActivity(instance);
        }

        /**
         * The same activity can also be filled through the public injectImportMenuActivity, which
         * returns the instance; this override discards it.
         */
        @Override
        public void inject(ImportMenuActivity activity) {
            injectImportMenuActivity(activity);
        }

        /**
         * Builds a token provider over a new UserAuthPrefs on every call, bypassing the
         * authTokenProvider field; the result is never cached.
         */
        private AuthTokenProvider getAuthTokenProvider() {
            return AuthTokenProviderFactory.newInstance(getUserAuthPrefs());
        }

        /**
         * Each call builds a new UserAuthPrefs over a new PrefsStore.
         */
        private UserAuthPrefs getUserAuthPrefs() {
            return new UserAuthPrefs(getPrefsStore());
        }

        /**
         * Builds a new repository per call. It calls getAuthTokenProvider and getUserAuthPrefs
         * separately, so the token provider and the prefs argument wrap two distinct UserAuthPrefs
         * over two new PrefsStore objects. The account service, purchase prefs and app settings
         * come from the shared providers.
         */
        private AccountRepository getAccountRepository() {
            return AccountRepositoryFactory.newInstance(ContextFactory.proxyProvideContext(module), accountService.get(), getAuthTokenProvider(), getUserAuthPrefs(), purchasePrefs.get(), appSettings.get());
        }

        /**
         * No provider field exists for this type, so these helper calls are its only source, each
         * over a new PrefsStore.
         */
        private FlashcardSetupPrefs getFlashcardSetupPrefs() {
            return FlashcardSetupPrefsFactory.newInstance(getPrefsStore());
        }

        /**
         * Constructs MiscPrefs directly rather than through the miscPrefs provider, over a new
         * PrefsStore.
         */
        private MiscPrefs getMiscPrefs() {
            return new MiscPrefs(getPrefsStore());
        }

        /**
         * Built directly over a new PrefsStore, outside the flashcardStatePrefs provider that the
         * browse flashcards presenter uses.
         */
        private FlashcardStatePrefs getFlashcardStatePrefs() {
            return FlashcardStatePrefsFactory.newInstance(getPrefsStore());
        }

        /**
         * No provider field exists for this type; the revise receiver and the audio download
         * service get a new one per injection.
         */
        private NotificationHelper getNotificationHelper() {
            return new NotificationHelper(ContextFactory.proxyProvideContext(module));
        }

        /**
         * Combines a fresh BillingState, fresh MiscPrefs and the shared remote config reader.
         * Counting the helpers it calls, one call constructs three PrefsStore objects: two inside
         * the billing state's account repository and one for MiscPrefs.
         */
        private CardDisplayOptions getPremiumAccess() {
            return new CardDisplayOptions(getPurchaseManager(), getMiscPrefs(), remoteConfigReader.get());
        }

        /**
         * New loader per call from the module's Context, separate from the wordPictureLoader
         * provider used by presenters.
         */
        private WordPictureLoader getWordPictureLoader() {
            return WordPictureLoaderFactory.newInstance(ContextFactory.proxyProvideContext(module));
        }

        private GoalDialogPrefs getGoalDialogPrefs() {
            return new GoalDialogPrefs(getPrefsStore());
        }

        /**
         * The root of every helper chain. Each call constructs a new PrefsStore, so no two helper
         * results share one.
         */
        private PrefsStore getPrefsStore() {
            return new PrefsStore(ContextFactory.proxyProvideContext(module));
        }

        /**
         * Builds a BillingState directly rather than through purchaseManager. The three shared
         * providers give scoped objects, and the account repository is new each time.
         */
        private BillingState getPurchaseManager() {
            return new BillingState(productRepository.get(), purchasePrefs.get(), remoteConfigReader.get(), getAccountRepository());
        }

        /**
         * Fills eight fields of the application. getAccountRepository and getPurchaseManager each
         * build an AccountRepository, so the app's account repository is not the one inside its
         * billing state. In total, one call constructs five PrefsStore objects: two per account
         * repository and one for MiscPrefs.
         */
        @CanIgnoreReturnValue
        private EnglishWordsApp injectEnglishWordsApp(EnglishWordsApp instance) {
            EnglishWordsAppInjector.injectTracker(instance, analytics.get());
            EnglishWordsAppInjector.injectAppSettings(instance, appSettings.get());
            EnglishWordsAppInjector.injectRunningState(instance, runningStatePrefs.get());
            EnglishWordsAppInjector.injectErrorReporter(instance, crashLogger.get());
            EnglishWordsAppInjector.injectRemoteConfig(instance, remoteConfigReader.get());
            EnglishWordsAppInjector.injectAccountRepository(instance, getAccountRepository());
            EnglishWordsAppInjector.injectBilling(instance, getPurchaseManager());
            EnglishWordsAppInjector.injectMiscPrefs(instance, getMiscPrefs());
            return instance;
        }

        @CanIgnoreReturnValue
        private MainActivity injectMainActivity(MainActivity instance) {
            // The activity receives the presenter provider, not a presenter; a presenter is built
            // whenever the activity calls get.
            MvpActivityInjector.injectPresenterProvider(instance, mainPresenter);
            MainActivityInjector.injectAnalytics(instance, analytics.get());
            MainActivityInjector.injectRateAppPrefs(instance, rateAppPrefs.get());
            MainActivityInjector.injectAppSettings(instance, appSettings.get());
            MainActivityInjector.injectRemoteConfigReader(instance, remoteConfigReader.get());
            MainActivityInjector.injectRemoteConfigStorage(instance, remoteConfigStorage.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            // Only the presenter provider is set; the splash presenter itself carries the
            // database, repositories, config storage and billing inputs.
            MvpActivityInjector.injectPresenterProvider(instance, splashPresenter);
            return instance;
        }

        /**
         * getPremiumAccess and getPurchaseManager each build a BillingState, so the notifier and
         * the sync manager hold distinct billing objects.
         */
        @CanIgnoreReturnValue
        private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, settingsPresenter);
            SettingsActivity_MembersInjector.injectAnalytics(instance, analytics.get());
            SettingsActivity_MembersInjector.injectAppSettings(instance, appSettings.get());
            SettingsActivity_MembersInjector.injectTtsEngineLister(instance, ttsEngineLister.get());
            SettingsActivity_MembersInjector.injectNotifier(instance, getPremiumAccess());
            SettingsActivity_MembersInjector.injectRemoteConfigReader(instance, remoteConfigReader.get());
            SettingsActivity_MembersInjector.injectSyncManager(instance, getPurchaseManager());
            return instance;
        }

        /**
         * The setter named injectWordRepository receives the shared AppSettings; audio comes from
         * the scoped speech player.
         */
        @CanIgnoreReturnValue
        private CategoryActivity injectCategoryActivity(CategoryActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, categoryPresenter);
            CategoryActivityMembersInjector.injectAnalytics(instance, analytics.get());
            CategoryActivityMembersInjector.injectWordRepository(instance, appSettings.get());
            CategoryActivityMembersInjector.injectAudioPlayer(instance, speechPlayer.get());
            return instance;
        }

        /**
         * The picture loader and CardDisplayOptions are built fresh per injection; analytics,
         * settings, typefaces and crash logger are shared singletons.
         */
        @CanIgnoreReturnValue
        private EditWordActivity injectEditWordActivity(EditWordActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, editWordPresenter);
            EditWordActivityMembersInjector.injectTracker(instance, analytics.get());
            EditWordActivityMembersInjector.injectSettings(instance, appSettings.get());
            EditWordActivityMembersInjector.injectTypefaces(instance, typefaces.get());
            EditWordActivityMembersInjector.injectPictureLoader(instance, getWordPictureLoader());
            EditWordActivityMembersInjector.injectAvailability(instance, getPremiumAccess());
            EditWordActivityMembersInjector.injectCrashLogger(instance, crashLogger.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private ResetPasswordActivity injectResetPasswordActivity(ResetPasswordActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, resetPasswordPresenter);
            ResetPasswordActivityMembersInjector.injectAppSettings(instance, appSettings.get());
            return instance;
        }

        @CanIgnoreReturnValue
        private AppInfoContentProvider injectAppInfoContentProvider(AppInfoContentProvider instance) {
            AppInfoProviderInjector.injectUserSettings(instance, appSettings.get());
            AppInfoProviderInjector.injectPremiumStatusProvider(instance, getPurchaseManager());
            return instance;
        }

        /**
         * Shares the scoped speech player and remote config reader with the other word screens;
         * the presenter provider comes from WordActivityPresenterFactory.
         */
        @CanIgnoreReturnValue
        private WordActivity injectWordActivity(WordActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, wordActivityPresenter);
            WordActivityMembersInjector.injectAnalytics(instance, analytics.get());
            WordActivityMembersInjector.injectSpeechPlayer(instance, speechPlayer.get());
            WordActivityMembersInjector.injectRemoteConfigReader(instance, remoteConfigReader.get());
            return instance;
        }

        /**
         * The search presenter provider needs only the word and category repositories; the
         * activity itself gets analytics, settings and the speech player.
         */
        @CanIgnoreReturnValue
        private SearchWordActivity injectSearchWordActivity(SearchWordActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, searchWordPresenter);
            SearchWordMembersInjector.injectAnalytics(instance, analytics.get());
            SearchWordMembersInjector.injectSettings(instance, appSettings.get());
            SearchWordMembersInjector.injectSpeechPlayer(instance, speechPlayer.get());
            return instance;
        }

        /**
         * Public on the interface and returns the same instance, so callers can chain. The
         * inject(ImportMenuActivity) override calls it and drops the result.
         */
        @Override
        @CanIgnoreReturnValue
        public ImportMenuActivity injectImportMenuActivity(ImportMenuActivity instance) {
            ImportMenuActivityInjector.injectAnalytics(instance, analytics.get());
            return instance;
        }

        /**
         * The setter named injectPresenter receives analytics; the edit-category presenter arrives
         * through the provider line above it.
         */
        @CanIgnoreReturnValue
        private EditCategoryActivity injectEditCategoryActivity(EditCategoryActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, editCategoryPresenter);
            EditCategoryActivityMembersInjector.injectPresenter(instance, analytics.get());
            return instance;
        }

        /**
         * The CSV import presenter provider carries the import file reader; the activity gets
         * analytics and app settings directly.
         */
        @CanIgnoreReturnValue
        private CsvImportActivity injectCsvImportActivity(CsvImportActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, csvImportPresenter);
            CsvImportActivityMembersInjector.injectAnalytics(instance, analytics.get());
            CsvImportActivityMembersInjector.injectPreferences(instance, appSettings.get());
            return instance;
        }

        /**
         * Sets twelve values, mostly shared singletons. The notification helper and MiscPrefs are
         * built fresh on each call.
         */
        @Override
        @CanIgnoreReturnValue
        public WordsToReviseReceiver injectWordsToReviseReceiver(WordsToReviseReceiver instance) {
            WordsToReviseReceiverInjector.injectDatabase(instance, appDatabase.get());
            WordsToReviseReceiverInjector.injectWordRepository(instance, wordRepository.get());
            WordsToReviseReceiverInjector.injectStatsRepository(instance, statsRepository.get());
            WordsToReviseReceiverInjector.injectTracker(instance, analytics.get());
            WordsToReviseReceiverInjector.injectReminderState(instance, notificationPrefs.get());
            WordsToReviseReceiverInjector.injectAppSettings(instance, appSettings.get());
            WordsToReviseReceiverInjector.injectRunningState(instance, runningStatePrefs.get());
            WordsToReviseReceiverInjector.injectNotifier(instance, getNotificationHelper());
            WordsToReviseReceiverInjector.injectErrorReporter(instance, crashLogger.get());
            WordsToReviseReceiverInjector.injectWordsSource(instance, wordStatsSource.get());
            WordsToReviseReceiverInjector.injectRemoteConfig(instance, remoteConfigReader.get());
            WordsToReviseReceiverInjector.injectMiscPrefs(instance, getMiscPrefs());
            return instance;
        }

        /**
         * Flashcard setup prefs are new per injection, and the shared speech player is passed in
         * as the TTS checker.
         */
        @CanIgnoreReturnValue
        private BrowseFlashcardsSetupActivity injectBrowseFlashcardsSetupActivity(
                               BrowseFlashcardsSetupActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, browseFlashcardsSetupPresenter);
            BrowseFlashcardsSetupActivityMembersInjector.injectLanguageRepository(instance, appSettings.get());
            BrowseFlashcardsSetupActivityMembersInjector.injectFlashcardSettings(instance, getFlashcardSetupPrefs());
            BrowseFlashcardsSetupActivityMembersInjector.injectTtsChecker(instance, speechPlayer.get());
            BrowseFlashcardsSetupActivityMembersInjector.injectErrorReporter(instance, crashLogger.get());
            return instance;
        }

        /**
         * A new sticker provider is made on each injection, separate from the one the sticker
         * picker presenter uses.
         */
        @CanIgnoreReturnValue
        private ShareActivity injectShareActivity(ShareActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, sharePresenter);
            ShareActivityInjector.injectStickerProvider(instance, StickerProviderFactory.newInstance());
            ShareActivityInjector.injectAnalytics(instance, analytics.get());
            ShareActivityInjector.injectCrashLogger(instance, crashLogger.get());
            return instance;
        }

        /**
         * The discount worker gets the scoped premium repository and its own MiscPrefs, and no
         * billing objects.
         */
        @CanIgnoreReturnValue
        private UpdateDiscountWorker injectUpdateDiscountWorker(UpdateDiscountWorker instance) {
            UpdateDiscountWorker_MembersInjector.injectRepository(instance, premiumRepository.get());
            UpdateDiscountWorker_MembersInjector.injectPreferences(instance, getMiscPrefs());
            return instance;
        }

        /**
         * New flashcard state and setup prefs are made per injection, alongside the shared
         * settings, word repository and speech player.
         */
        @CanIgnoreReturnValue
        private BrowseFlashcardsService injectBrowseFlashcardsService(BrowseFlashcardsService instance) {
            BrowseFlashcardsServiceInjector.injectStorage(instance, getFlashcardStatePrefs());
            BrowseFlashcardsServiceInjector.injectSettings(instance, getFlashcardSetupPrefs());
            BrowseFlashcardsServiceInjector.injectAppSettings(instance, appSettings.get());
            BrowseFlashcardsServiceInjector.injectRepository(instance, wordRepository.get());
            BrowseFlashcardsServiceInjector.injectSpeaker(instance, speechPlayer.get());
            return instance;
        }

        /**
         * AudioStorage and the notification helper are new on each call. The download listener is
         * the scoped DownloadEvents, shared with whoever else reads that provider.
         */
        @CanIgnoreReturnValue
        private AudioDownloadService injectAudioDownloadService(AudioDownloadService instance) {
            AudioDownloadServiceInjector.injectNotificationFactory(instance, getNotificationHelper());
            AudioDownloadServiceInjector.injectCategoryRepository(instance, categoryRepository.get());
            AudioDownloadServiceInjector.injectSettingsStorage(instance, appSettings.get());
            AudioDownloadServiceInjector.injectAudioStorage(instance, new AudioStorage(ContextFactory.proxyProvideContext(module)));
            AudioDownloadServiceInjector.injectDownloadListener(instance, downloadEvents.get());
            // Created from the shared Retrofit on each injection, like the other services.
            AudioDownloadServiceInjector.injectCategoryService(instance, retrofit.get().create(CategoryService.class));
            AudioDownloadServiceInjector.injectRemoteConfig(instance, remoteConfigStorage.get());
            AudioDownloadServiceInjector.injectAudioRepository(instance, wordSyncRepository.get());
            return instance;
        }

        /**
         * The provider is the lambda from initialize, so each get reads the two scoped providers
         * and builds a new presenter.
         */
        @CanIgnoreReturnValue
        private RewardedAdsActivity injectRewardedAdsActivity(RewardedAdsActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, rewardedAdsPresenter);
            RewardedAdsActivityInjector.injectTracker(instance, analytics.get());
            return instance;
        }

        /**
         * Only the presenter provider and app settings are set; the report presenter itself holds
         * the word service and repository.
         */
        @CanIgnoreReturnValue
        private ReportWordMistakeActivity injectReportWordMistakeActivity(ReportWordMistakeActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, reportWordMistakePresenter);
            ReportWordMistakeActivityMembersInjector.injectUserSession(instance, appSettings.get());
            return instance;
        }

        /**
         * Dialogs and purchase fragments use PresenterFragmentInjector, while the start menu,
         * categories, menu and word swipe fragments use PresenterActivityInjector.
         */
        @CanIgnoreReturnValue
        private PictureSearchDialog injectPictureSearchDialog(PictureSearchDialog instance) {
            PresenterFragmentInjector.injectPresenterProvider(instance, pictureSearchPresenter);
            PictureSearchDialogInjector.injectImageLoader(instance, getWordPictureLoader());
            PictureSearchDialogInjector.injectAnalytics(instance, analytics.get());
            return instance;
        }

        /**
         * Gives the buffer factory the scoped picture repository, the same object the external
         * words provider receives.
         */
        @CanIgnoreReturnValue
        private WordByteBufferFactory injectWordByteBufferFactory(WordByteBufferFactory instance) {
            WordByteBufferFactoryInjector.injectPictureRepository(instance, pictureRepository.get());
            return instance;
        }

        /**
         * All three values are scoped, so the provider sees the same repository, logger and
         * database as the screens.
         */
        @CanIgnoreReturnValue
        private CategoriesContentProvider injectCategoriesContentProvider(CategoriesContentProvider instance) {
            CategoriesProviderInjector.injectCategoryRepository(instance, categoryRepository.get());
            CategoriesProviderInjector.injectErrorLogger(instance, crashLogger.get());
            CategoriesProviderInjector.injectDataManager(instance, appDatabase.get());
            return instance;
        }

        /**
         * All four values are scoped, matching the instances the word screens and the categories
         * provider use.
         */
        @CanIgnoreReturnValue
        private ExtWordsContentProvider injectExtWordsContentProvider(ExtWordsContentProvider instance) {
            ExtWordsProviderInjector.injectWordRepository(instance, wordRepository.get());
            ExtWordsProviderInjector.injectAttachmentRepository(instance, pictureRepository.get());
            ExtWordsProviderInjector.injectDataManager(instance, appDatabase.get());
            ExtWordsProviderInjector.injectErrorLogger(instance, crashLogger.get());
            return instance;
        }

        /**
         * Only the presenter provider is set; the link-accounts presenter works through the
         * account repository.
         */
        @CanIgnoreReturnValue
        private EnterPasswordToLinkAccountsActivity injectEnterPasswordToLinkAccountsActivity(
                               EnterPasswordToLinkAccountsActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, linkAccountsPresenter);
            return instance;
        }

        /**
         * Nine values are set. The status-message provider is the same scoped object the word
         * presenter uses, while both flashcard prefs and CardDisplayOptions are new per call.
         */
        @CanIgnoreReturnValue
        private StartMenuFragment injectStartMenuFragment(StartMenuFragment instance) {
            PresenterActivityInjector.injectPresenterProvider(instance, startMenuPresenter);
            ScreenFieldInjector.injectStatusMessageProvider(instance, wordAudioPlayer.get());
            ScreenFieldInjector.injectAnalytics(instance, analytics.get());
            ScreenFieldInjector.injectAppSettings(instance, appSettings.get());
            ScreenFieldInjector.injectFlashcardStatePrefs(instance, getFlashcardStatePrefs());
            ScreenFieldInjector.injectFlashcardPreferences(instance, getFlashcardSetupPrefs());
            ScreenFieldInjector.injectLessons(instance, getPremiumAccess());
            ScreenFieldInjector.injectPromoConfig(instance, remoteConfigReader.get());
            ScreenFieldInjector.injectErrorLogger(instance, crashLogger.get());
            return instance;
        }

        /**
         * The categories presenter provider needs only the category repository; the fragment gets
         * settings and analytics directly.
         */
        @CanIgnoreReturnValue
        private CategoriesFragment injectCategoriesFragment(CategoriesFragment instance) {
            PresenterActivityInjector.injectPresenterProvider(instance, categoriesPresenter);
            CategoriesFragmentInjector.injectAppSettings(instance, appSettings.get());
            CategoriesFragmentInjector.injectAnalytics(instance, analytics.get());
            return instance;
        }

        /**
         * The onboarding categories presenter provider carries the category repository and
         * analytics; only app settings are set on the activity.
         */
        @CanIgnoreReturnValue
        private OnboardingCategoriesActivity injectOnboardingCategoriesActivity(
                               OnboardingCategoriesActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, onboardingCategoriesPresenter);
            OnboardingCategoriesActivityInjector.injectAppSettings(instance, appSettings.get());
            return instance;
        }

        /**
         * Sets only the presenter provider and returns the same instance for chaining.
         */
        @Override
        @CanIgnoreReturnValue
        public ApkgImportActivity injectApkgImportActivity(ApkgImportActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, apkgImportPresenter);
            return instance;
        }

        /**
         * Analytics and the remote config reader are set on the activity, besides those inside the
         * goal presenter.
         */
        @CanIgnoreReturnValue
        private OnboardingGoalActivity injectOnboardingGoalActivity(OnboardingGoalActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, onboardingGoalPresenter);
            OnboardingGoalMembersInjector.injectAnalytics(instance, analytics.get());
            OnboardingGoalMembersInjector.injectRemoteConfig(instance, remoteConfigReader.get());
            return instance;
        }

        /**
         * Only the presenter provider is set; the confirm-email presenter works through the
         * account repository.
         */
        @CanIgnoreReturnValue
        private ConfirmEmailActivity injectConfirmEmailActivity(ConfirmEmailActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, confirmEmailPresenter);
            return instance;
        }

        /**
         * The language presenter provider carries settings, the category repository, Context and
         * analytics; nothing else is set on the activity.
         */
        @CanIgnoreReturnValue
        private OnboardingLanguageActivity injectOnboardingLanguageActivity(OnboardingLanguageActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, onboardingLanguagePresenter);
            return instance;
        }

        /**
         * Sets the product presenter provider plus shared analytics, remote config reader, app
         * settings and ad manager; nothing here is built fresh.
         */
        @CanIgnoreReturnValue
        private PurchaseBaseFragment injectPurchaseBaseFragment(PurchaseBaseFragment instance) {
            PresenterFragmentInjector.injectPresenterProvider(instance, productPresenter);
            PremiumFragmentInjector.injectAnalytics(instance, analytics.get());
            PremiumFragmentInjector.injectSettings(instance, remoteConfigReader.get());
            PremiumFragmentInjector.injectSessionManager(instance, appSettings.get());
            PremiumFragmentInjector.injectAdManager(instance, adService.get());
            return instance;
        }

        /**
         * Besides the presenter provider, sign-in gets app settings and the remote config reader.
         */
        @CanIgnoreReturnValue
        private SignInActivity injectSignInActivity(SignInActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, signInPresenter);
            SignInActivityMembersInjector.injectAppSettings(instance, appSettings.get());
            SignInActivityMembersInjector.injectRemoteConfig(instance, remoteConfigReader.get());
            return instance;
        }

        /**
         * Besides the presenter provider, sign-up gets only app settings.
         */
        @CanIgnoreReturnValue
        private SignUpActivity injectSignUpActivity(SignUpActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, signUpPresenter);
            SignUpActivityMembersInjector.injectAppSettings(instance, appSettings.get());
            return instance;
        }

        /**
         * No presenter provider is set; analytics is the only value.
         */
        @CanIgnoreReturnValue
        private OnboardingPremiumActivity injectOnboardingPremiumActivity(OnboardingPremiumActivity instance) {
            OnboardingPremiumMembersInjector.injectAnalytics(instance, analytics.get());
            return instance;
        }

        /**
         * The picture loader and CardDisplayOptions are fresh per injection; analytics, settings,
         * speech player and typefaces are shared.
         */
        @CanIgnoreReturnValue
        private BrowseFlashcardsActivity injectBrowseFlashcardsActivity(BrowseFlashcardsActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, browseFlashcardsPresenter);
            BrowseFlashcardsActivityMembersInjector.injectWordTracker(instance, analytics.get());
            BrowseFlashcardsActivityMembersInjector.injectSettings(instance, appSettings.get());
            BrowseFlashcardsActivityMembersInjector.injectTtsPlayer(instance, speechPlayer.get());
            BrowseFlashcardsActivityMembersInjector.injectTypefaces(instance, typefaces.get());
            BrowseFlashcardsActivityMembersInjector.injectPictureLoader(instance, getWordPictureLoader());
            BrowseFlashcardsActivityMembersInjector.injectCardDisplayOptions(instance, getPremiumAccess());
            return instance;
        }

        /**
         * Only the presenter provider is set; the region presenter carries settings and analytics.
         */
        @CanIgnoreReturnValue
        private OnboardingRegionActivity injectOnboardingRegionActivity(OnboardingRegionActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, onboardingRegionPresenter);
            return instance;
        }

        /**
         * The setter named injectCategoryRepository receives the shared AppSettings.
         */
        @CanIgnoreReturnValue
        private SelectCategoriesActivity injectSelectCategoriesActivity(SelectCategoriesActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, selectCategoriesPresenter);
            SelectCategoriesActivity_MembersInjector.injectCategoryRepository(instance, appSettings.get());
            return instance;
        }

        /**
         * Shares the scoped ad manager with the purchase fragment, alongside analytics and the
         * remote config reader.
         */
        @CanIgnoreReturnValue
        private WordAdDisplayer injectWordAdDisplayer(WordAdDisplayer instance) {
            WordAdDisplayerMembersInjector.injectAdAnalytics(instance, analytics.get());
            WordAdDisplayerMembersInjector.injectAdRepository(instance, remoteConfigReader.get());
            WordAdDisplayerMembersInjector.injectConsentManager(instance, adService.get());
            return instance;
        }

        /**
         * Only the sticker picker presenter provider is set; it wraps the sticker provider made in
         * initialize.
         */
        @CanIgnoreReturnValue
        private StickerPickerDialog injectStickerPickerDialog(StickerPickerDialog instance) {
            PresenterFragmentInjector.injectPresenterProvider(instance, stickerPickerPresenter);
            return instance;
        }

        /**
         * The profilePresenter provider builds backup presenters. The store checker is a fresh
         * CardDisplayOptions, and the remaining values are shared singletons.
         */
        @CanIgnoreReturnValue
        private MenuFragment injectMenuFragment(MenuFragment instance) {
            PresenterActivityInjector.injectPresenterProvider(instance, profilePresenter);
            MenuFragmentMembersInjector.injectAnalytics(instance, analytics.get());
            MenuFragmentMembersInjector.injectPreferences(instance, rateAppPrefs.get());
            MenuFragmentMembersInjector.injectAppSettings(instance, appSettings.get());
            MenuFragmentMembersInjector.injectStorage(instance, purchasePrefs.get());
            MenuFragmentMembersInjector.injectUserRepository(instance, remoteConfigReader.get());
            MenuFragmentMembersInjector.injectStoreChecker(instance, getPremiumAccess());
            return instance;
        }

        /**
         * Both values are scoped, so the controller and backup storage see the same showcase
         * settings.
         */
        @CanIgnoreReturnValue
        private ShowcaseController injectShowcaseController(ShowcaseController instance) {
            ShowcaseControllerMembersInjector.injectPrefs(instance, showcaseSettings.get());
            ShowcaseControllerMembersInjector.injectSettings(instance, appSettings.get());
            return instance;
        }

        /**
         * Ten values are set. Goal dialog prefs, the picture loader and CardDisplayOptions are new
         * per call; the rest are shared with other word screens.
         */
        @CanIgnoreReturnValue
        private WordSwipeFragment injectWordSwipeFragment(WordSwipeFragment instance) {
            PresenterActivityInjector.injectPresenterProvider(instance, wordPresenter);
            WordSwipeFragmentMembersInjector.injectStatusMessageProvider(instance, wordAudioPlayer.get());
            WordSwipeFragmentMembersInjector.injectAnalytics(instance, analytics.get());
            WordSwipeFragmentMembersInjector.injectSettings(instance, appSettings.get());
            WordSwipeFragmentMembersInjector.injectGoalDialogPrefs(instance, getGoalDialogPrefs());
            WordSwipeFragmentMembersInjector.injectSpeechPlayer(instance, speechPlayer.get());
            WordSwipeFragmentMembersInjector.injectTypefaces(instance, typefaces.get());
            WordSwipeFragmentMembersInjector.injectPictureLoader(instance, getWordPictureLoader());
            WordSwipeFragmentMembersInjector.injectCardAnimator(instance, getPremiumAccess());
            WordSwipeFragmentMembersInjector.injectRemoteConfig(instance, remoteConfigReader.get());
            return instance;
        }

        /**
         * This activity gets the subscriptionCheckPresenter provider, while the productPresenter
         * provider goes to PurchaseBaseFragment instead.
         */
        @CanIgnoreReturnValue
        private ProductActivity injectProductActivity(ProductActivity instance) {
            MvpActivityInjector.injectPresenterProvider(instance, subscriptionCheckPresenter);
            return instance;
        }

        /**
         * No presenter provider is set; the install checker is a fresh CardDisplayOptions and the
         * feature flags come from the shared remote config reader.
         */
        @CanIgnoreReturnValue
        private OtherLangsActivity injectOtherLangsActivity(OtherLangsActivity instance) {
            OtherLangsMembersInjector.injectAnalytics(instance, analytics.get());
            OtherLangsMembersInjector.injectAppInstallChecker(instance, getPremiumAccess());
            OtherLangsMembersInjector.injectFeatureFlags(instance, remoteConfigReader.get());
            return instance;
        }
    }
}
