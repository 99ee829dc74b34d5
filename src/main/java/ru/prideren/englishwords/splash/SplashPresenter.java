/*
 * Runs splash startup. start builds one chain on the io scheduler: it prepares the database,
 * fetches remote config when no native language is stored, counts pictures and stores the count,
 * then loads fields. The result comes back on the main thread, where it either navigates or
 * handles the error. Alongside the chain, timers fire after 3 and 8 seconds to move the views and
 * to play the intro animation. Every subscription goes through addDisposable. When
 * DefaultValues.falseValue is set, all of this is skipped: defaults are written and the view
 * navigates straight to the main screen.
 */
package ru.prideren.englishwords.splash;

import android.app.Activity;
import android.content.Context;

import billing.BillingState;

import app.ui.base.DisposingPresenter;

import app.prefs.AppSettings;
import app.prefs.MiscPrefs;

import app.settings.options.AutoToggle;

import app.config.AppConfig;

import app.res.DefaultValues;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.PictureRepository;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.englishwords.EnglishWordsApp;

import app.analytics.Analytics;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
	/**
	 * Kept so that a repeated start, such as a retry, disposes the earlier timers before
	 * scheduling new ones.
	 */
	private Disposable messageTimer;
	private Disposable fallbackTimer;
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

	/**
	 * Counts the pictures and stores the count through saveVersion, then drops the value so only
	 * completion or failure reaches the chain.
	 */
	private Completable fetchConfig() {
		return loader.countPicturesAsync(true)
				.map(this::saveVersion)
				.ignoreElement();
	}

	private Integer saveVersion(Integer integer) throws Exception {
		userPrefs.setDownloadedPicturesCount(integer);
		return integer;
	}

	/**
	 * Fetches remote config, passing 5 and false, only while no native language is stored;
	 * otherwise it completes at once. start defers this call, so preferences are read when the
	 * chain runs rather than when it is built.
	 */
	private CompletableSource checkConsent(Activity activity) throws Exception {
		if (!preferences.hasNativeLanguage()) {
			remoteConfig.setActivity(activity);
			return remoteConfig.fetch(
					5,
					false
			);
		}
		return Completable.complete();
	}

	/**
	 * hasNativeLanguage is read before the automatic choice, so a language filled in here from a
	 * single-entry list still counts as a first run. For example, one language and none stored
	 * gives navigateNext(true, false), which opens category onboarding. Several languages and none
	 * stored leave the language null, which gives (true, true) and opens language onboarding.
	 */
	private void navigateAfterSync(List<Language> languages) throws Exception {
		recordFirstRun();

		final boolean languageWasDefined = preferences.hasNativeLanguage();
		if (languages.size() == 1 && !languageWasDefined) {
			preferences.setNativeLanguage(languages.get(0));
		}

		final Language language = preferences.getNativeLanguage();
		if (language != null) {
			analytics.logNativeLanguage(language.getCode());
		}

		getView().navigateNext(
				!languageWasDefined,
				language == null ? true : false
		);
	}

	/**
	 * Every failure is logged. Only a remote config fetch failure shows the retry dialog; any
	 * other error navigates as a first run with no language.
	 */
	private void handleLoadError(Throwable e) throws Exception {
		logger.recordException2(e);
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

	/**
	 * Logs the encrypted-database event at most once, with the flag in userPrefs marking that it
	 * was sent.
	 */
	private void recordFirstRun() {
		if (configProvider.isEncrypted()) {
			if (!userPrefs.isDbEncrypted()) {
				analytics.logDbEncrypted();
				userPrefs.setDbEncrypted(true);
			}
		}
	}

	void start(Activity activity) {

		// The defaults set here are a native language from the device, a daily goal of 10 and
		// night mode off. The theme is reapplied only if night mode actually changed.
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
		analytics.logPremiumPlan(deviceIds.getPlan());

		// fromAction delays prepare until subscription, so it runs on the io scheduler with the
		// rest of the chain.
		final Completable networkSync = Completable.fromAction(configProvider::prepare)
				.andThen(Completable.defer(() -> checkConsent(activity)))
				.andThen(fetchConfig());

		addDisposable(networkSync.andThen(schedulers.loadFields())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::navigateAfterSync, this::handleLoadError));

		if (messageTimer != null) {
			messageTimer.dispose();
		}
		// After 3 seconds the view moves its views to the fixed offset; after 8 seconds it plays
		// the intro animation.
		messageTimer = addDisposable(Single.timer(3L, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::animateOut));

		if (fallbackTimer != null) {
			fallbackTimer.dispose();
		}
		fallbackTimer = addDisposable(Single.timer(8L, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::animateIn));
	}
}
