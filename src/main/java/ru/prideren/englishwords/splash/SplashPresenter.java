package ru.prideren.englishwords.splash;

import android.app.Activity;
import android.content.Context;

import af.BillingState;

import app.ui.base.DisposingPresenter;

import app.prefs.AppSettings;
import app.prefs.MiscPrefs;

import app.settings.options.AutoToggle;

import md.AppConfig;

import app.res.DefaultValues;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.englishwords.EnglishWordsApp;

import td.Analytics;

import app.ui.CrashLogger;

import app.catalog.AppDatabase;
import app.catalog.Language;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SplashPresenter extends DisposingPresenter<SplashView> {

	private final AppDatabase configProvider;
	private final AppSettings preferences;
	private final CategoryRepository schedulers;
	private final CrashLogger logger;
	private final Context context;
	private z6.b_2 messageTimer;
	private z6.b_2 fallbackTimer;
	private final PictureRepository loader;
	private final MiscPrefs userPrefs;
	private final RemoteConfigStorage remoteConfig;
	private final Analytics analytics;
	private final BillingState deviceIds;

	SplashPresenter(AppDatabase configProvider,
					AppSettings preferences,
					CategoryRepository schedulers,
					CrashLogger logger,
					Context context,
					PictureRepository loader,
					MiscPrefs userPrefs,
					RemoteConfigStorage remoteConfig,
					Analytics analytics,
					BillingState deviceIds) {
		this.configProvider = configProvider;
		this.preferences = preferences;
		this.schedulers = schedulers;
		this.logger = logger;
		this.context = context;
		this.loader = loader;
		this.userPrefs = userPrefs;
		this.remoteConfig = remoteConfig;
		this.analytics = analytics;
		this.deviceIds = deviceIds;
	}

	private w6.b_2 fetchConfig() {
		return loader.countPicturesAsync(true)
				.r(this::saveVersion)
				.p();
	}

	private Integer saveVersion(Integer integer) throws Exception {
		userPrefs.setDownloadedPicturesCount(integer);
		return integer;
	}

	/**
	 * The remote fetch runs only while no native language is stored; otherwise this step completes
	 * at once.
	 */
	private w6.f_2 checkConsent(Activity activity) throws Exception {
		if (!preferences.hasNativeLanguage()) {
			remoteConfig.setActivity(activity);
			return remoteConfig.fetch(
					5,
					false
			);
		}
		return w6.b_2.g();
	}

	private void navigateAfterSync(List<Language> languages) throws Exception {
		recordFirstRun();

		final boolean languageWasDefined = preferences.hasNativeLanguage();
		// A single available language is chosen automatically only on a run where none was set.
		if (languages.size() == 1 && !languageWasDefined) {
			preferences.setNativeLanguage(languages.get(0));
		}

		final Language language = preferences.getNativeLanguage();
		if (language != null) {
			analytics.setLanguage(language.getCode());
		}

		// The first argument reports whether the language was undefined before this sync; the
		// second reports whether it is still missing.
		getView().navigateNext(
				!languageWasDefined,
				language == null ? true : false
		);
	}

	private void handleLoadError(Throwable e) throws Exception {
		logger.recordException2(e);
		// Only fetch failures offer a retry dialog; any other error continues to onboarding with
		// the language treated as missing.
		if (e instanceof RemoteConfigStorage.FetchException) {
			getView().showNetworkError();
		} else {
			getView().navigateNext(true, true);
		}
	}

	private void animateOut(Long l) throws Exception {
		getView().moveViewsOut();
	}

	private void animateIn(Long l) throws Exception {
		getView().playIntroAnimation();
	}

	private void recordFirstRun() {
		if (configProvider.isEncrypted()) {
			if (!userPrefs.isDbEncrypted()) {
				analytics.logDatabaseEncrypted();
				userPrefs.setDbEncrypted(true);
			}
		}
	}

	void start(Activity activity) {

		if (DefaultValues.falseValue) {
			Language language = Language.fromDevice(context);
			preferences.setNativeLanguage(language);
			preferences.setDailyGoal(10L);
			if (preferences.getNightMode() != AutoToggle.DISABLED) {
				preferences.setNightMode(AutoToggle.DISABLED);
				EnglishWordsApp.getInstance().applyTheme();
			}
			getView().navigateNext(false, false);
			return;
		}

		analytics.setDeviceInfo(AppConfig.getDeviceInfo(activity));
		analytics.setBillingStatus(deviceIds.getStatus());

		// Steps run in order: prepare the database, then the optional remote fetch, then the
		// picture count.
		final w6.b_2 networkSync = w6.b_2.o(configProvider::prepare)
				.c(w6.b_2.i(() -> checkConsent(activity)))
				.c(fetchConfig());

		addDisposable(networkSync.e(schedulers.loadFields())
				.x(u7.a_2.c())
				.s(y6.a_2.a())
				.v(this::navigateAfterSync, this::handleLoadError));

		// Any earlier timer is disposed first so that a retry does not stack animations.
		if (messageTimer != null) {
			messageTimer.c();
		}
		messageTimer = addDisposable(w6.p_2.A(3L, TimeUnit.SECONDS)
				.x(u7.a_2.c())
				.s(y6.a_2.a())
				.u(this::animateOut));

		if (fallbackTimer != null) {
			fallbackTimer.c();
		}
		fallbackTimer = addDisposable(w6.p_2.A(8L, TimeUnit.SECONDS)
				.x(u7.a_2.c())
				.s(y6.a_2.a())
				.u(this::animateIn));
	}
}
