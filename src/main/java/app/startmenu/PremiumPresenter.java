/*
 * Drives a premium paywall view: repository streams are loaded on io threads, observed on the main
 * thread, and either pushed into five BehaviorSubjects or handed straight to the view. attachView
 * combines the account, options, selected-plan and goal subjects into one PlanBundle for
 * showPlanDetails, and pairs the account subject with the study stats that startTimer polls every
 * ten seconds. refreshAll fills the goal subject and starts the streams behind the other combined
 * subjects; because the subjects replay their latest value, it may run before or after attachView.
 * showPaywall picks server plans or store billing prices from remote config, and both paths reduce
 * their price list to the largest discount shown. Every subscription is handed to addDisposable.
 */
package app.startmenu;

import android.app.Activity;
import android.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.analytics.Analytics;
import app.catalog.DailyLimitInfo;
import app.goal.layout.TotalsInfo;
import app.goal.layout.LayoutSpec;
import app.goal.layout.StreakInfo;
import app.prefs.AppSettings;
import app.ui.base.DisposingPresenter;
import billing.BillingState;
import billing.PlanPrice;
import ru.prideren.data.entities.db.Category;
import ru.prideren.data.api.premium.ServerPremiumPlan;
import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.DailyRecordRepository;
import ru.prideren.data.repository.PremiumRepository;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.data.repository.StatsRepository2;
import ru.prideren.data.repository.WordQueries;
import ru.prideren.data.repository.WordRepository;
import ru.prideren.data.repository.WordScheduleRepository;
import stats.WordStatsSource;
import study.StudyStats;
import common.Optional;
import util.PlanBundle;
import hirondelle.date4j.DateTime;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

public class PremiumPresenter extends DisposingPresenter<PremiumView> {

    /**
     * Set once by the constructor; subscriptionRepository is the StatsRepository2 that serves the
     * streak, week stats and period loads below.
     */
    private final StatsRepository2 subscriptionRepository;
    private final DailyRecordRepository promoRepository;
    private final WordStatsSource accountRepository;
    private final AppSettings trialRepository;
    private final WordScheduleRepository offersRepository;
    private final CategoryRepository discountRepository;
    private final WordRepository cardRepository;
    /**
     * billingClient loads store prices for an Activity; paywallSettings decides in showPaywall
     * which of the two price sources is used.
     */
    private final BillingState billingClient;
    private final RemoteConfigReader paywallSettings;
    private final PremiumRepository priceRepository;

    /**
     * Handle of the poll started by startTimer; null when none runs, which lets stopTimer be
     * called any number of times.
     */
    private Disposable timerDisposable;

    /**
     * Each subject keeps its latest value and replays it to new subscribers, so values loaded
     * before attachView still reach the combined streams there.
     */
    private final BehaviorSubject<DailyLimitInfo> accountSubject = BehaviorSubject.create();
    private final BehaviorSubject<StudyStats> stateSubject = BehaviorSubject.create();
    private final BehaviorSubject<List<LayoutSpec>> optionsSubject = BehaviorSubject.create();
    private final BehaviorSubject<StreakInfo> selectedPlanSubject = BehaviorSubject.create();
    /**
     * Holds the daily goal wrapped in Optional; in this class it only ever receives Optional.of
     * values, from refreshAll and onTrialUpdated.
     */
    private final BehaviorSubject<Optional<Long>> timerSubject = BehaviorSubject.create();


    /**
     * Package-private and called from PremiumPresenterFactory.provideInstance; it only stores the
     * ten dependencies and starts no work.
     */
    PremiumPresenter(
            StatsRepository2 subscriptionRepository,
            DailyRecordRepository promoRepository,
            WordStatsSource accountRepository,
            AppSettings trialRepository,
            WordScheduleRepository offersRepository,
            CategoryRepository discountRepository,
            WordRepository cardRepository,
            BillingState billingClient,
            RemoteConfigReader paywallSettings,
            PremiumRepository priceRepository) {
        this.subscriptionRepository = subscriptionRepository;
        this.promoRepository = promoRepository;
        this.accountRepository = accountRepository;
        this.trialRepository = trialRepository;
        this.offersRepository = offersRepository;
        this.discountRepository = discountRepository;
        this.cardRepository = cardRepository;
        this.billingClient = billingClient;
        this.paywallSettings = paywallSettings;
        this.priceRepository = priceRepository;
    }

    /**
     * Loads study stats at once and then every ten seconds into stateSubject until stopTimer runs.
     */
    public void startTimer() {
        // Disposes any earlier poll first, so two timers never feed stateSubject at the same time.
        stopTimer();

        // switchMapSingle drops a load still in flight when the next tick arrives, so a slow load
        // never delivers after a newer one; an error reaches onTimerError and ends the poll until
        // startTimer runs again.
        timerDisposable = Observable.interval(0L, 10, TimeUnit.SECONDS)
                .switchMapSingle(this::loadCardSettings)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stateSubject::onNext, this::onTimerError);
        addDisposable(timerDisposable);
    }

    public void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Reads the settings map on an io thread and logs each entry to analytics; a failure is
     * dropped, and then nothing is logged.
     */
    void loadExtraParams(Analytics analytics) {
        addDisposable(trialRepository.getSettingsAsync()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(params -> fillParams(analytics, params), PremiumPresenter::ignoreParamsError));
    }

    /**
     * Seeds the goal subject synchronously from the stored daily goal, then starts the streams for
     * selected plan, options and account.
     */
    void refreshAll() {
        timerSubject.onNext(Optional.of(trialRepository.getDailyGoal()));

        subscribeSelectedPlan();
        subscribeOptions();
        subscribeAccount();
    }

    /**
     * Both combined streams emit only after every source subject has a value, then again whenever
     * any one of them changes; until refreshAll and startTimer have run, the view gets nothing
     * from them.
     */
    @Override
    public void attachView(PremiumView view) {
        super.attachView(view);

        // combines the data shown in the plan details
        addDisposable(
                Observable.combineLatest(
                        accountSubject,
                        optionsSubject,
                        selectedPlanSubject,
                        timerSubject,
                        (account, options, selectedPlan, timer) -> new PlanBundle(account, timer, options, selectedPlan)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPlanDetails, this::onPlanLoadError)
        );

        // Pairs the latest account info with the latest polled StudyStats and passes them to
        // showSelectedPlan.
        addDisposable(Observable.combineLatest(accountSubject, stateSubject, Pair::new)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::showSelectedPlanPair, this::onPurchaseError));

    }

    /**
     * WHEN_LIMIT_REACHED waits for the first account value and decides by its limit flag, ALWAYS
     * and ALWAYS_EXCEPT_ONBOARDING load server plans, and every other setting loads store billing
     * prices for the activity.
     */
    public void showPaywall(Activity activity) {
        if (paywallSettings.getServerPurchasesVisibility() == RemoteConfigReader.ServerPurchasesVisibility.WHEN_LIMIT_REACHED) {
            // firstOrError takes the current account value, or waits for the next one if none has
            // arrived, and uses it once; errors are dropped, so the paywall then does nothing.
            addDisposable(
                    accountSubject.firstOrError()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(limitInfo -> onPlanSelected(activity, limitInfo), PremiumPresenter::ignoreLimitError)
            );
        } else if (paywallSettings.getServerPurchasesVisibility() == RemoteConfigReader.ServerPurchasesVisibility.ALWAYS ||
                paywallSettings.getServerPurchasesVisibility() == RemoteConfigReader.ServerPurchasesVisibility.ALWAYS_EXCEPT_ONBOARDING) {
            loadPriceOptions();
        } else {
            openBillingFlow(activity);
        }
    }

    /**
     * Both price paths end only in showDiscount; the price lists themselves are not passed to the
     * view here.
     */
    private void openBillingFlow(Activity activity) {
        addDisposable(
                billingClient.loadPlanPrices(activity)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::computeBillingDiscount, PremiumPresenter::ignoreLoadError)
        );
    }

    private void loadPriceOptions() {
        addDisposable(
                priceRepository.getPlans()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::computePlanDiscount, PremiumPresenter::ignorePremiumPlansError)
        );
    }

    /**
     * zip pairs the n-th period stats emission with the n-th totals emission, so a pair appears
     * only when both sides have produced their n-th value; PeriodPlanConsumer carries the period
     * on to showPlanOptions.
     */
    private void loadPlansForPeriod(DateTime from, DateTime to, StatsRepository2.StatsPeriod period) {
        addDisposable(
                Observable.zip(
                        subscriptionRepository.periodStatsObservable(from, to, period),
                        subscriptionRepository.totalsObservable(from, to),
                        Pair::new
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PeriodPlanConsumer(this, period))
        );
    }

    /**
     * from is built from sendonDate.getYear() followed by fixed 1, 1 and zeroed fields, and to is
     * tomorrow. The range uses MONTH buckets.
     */
    void loadCurrentMonthPlan() {
        DateTime sendonDate = WordQueries.tomorrow();

        DateTime from = new DateTime(
                sendonDate.getYear(),
                1, 1, 0, 0, 0, 0
        );

        DateTime to = sendonDate;

        loadPlansForPeriod(from, to, StatsRepository2.StatsPeriod.MONTH);
    }

    /**
     * Uses WEEK buckets over the span between tomorrow and tomorrow.minusDays(90). The 7- and
     * 30-day variants use DAY buckets.
     */
    void loadNinetyDayPlan() {
        // The locals hold tomorrow and the date 90 days earlier, and they are passed as (to, from)
        // so the earlier date goes first, as in loadCurrentMonthPlan.
        DateTime from = WordQueries.tomorrow();
        DateTime to = from.minusDays(90);
        loadPlansForPeriod(to, from, StatsRepository2.StatsPeriod.WEEK);
    }

    void loadSevenDayPlan() {
        // Spans the seven days ending tomorrow, with the earlier date again passed first.
        DateTime from = WordQueries.tomorrow();
        DateTime to = from.minusDays(7);
        loadPlansForPeriod(to, from, StatsRepository2.StatsPeriod.DAY);
    }

    void loadThirtyDayPlan() {
        // Spans the thirty days ending tomorrow, with the earlier date passed first.
        DateTime from = WordQueries.tomorrow();
        DateTime to = from.minusDays(30);
        loadPlansForPeriod(to, from, StatsRepository2.StatsPeriod.DAY);
    }

    /**
     * Each integer that observeTotal emits starts a separate period load through loadMonthlyOffer;
     * errors are dropped.
     */
    void loadOffers() {
        addDisposable(
                offersRepository.observeTotal()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::loadMonthlyOffer, PremiumPresenter::ignoreYearError)
        );
    }

    /**
     * Loads the category list on an io thread and shows it through showPlanList; errors go to the
     * view.
     */
    void loadDiscounts() {
        addDisposable(
                discountRepository.loadCategories()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::showPlans, this::onDiscountError)
        );
    }

    /**
     * Finds the largest fractional saving among plans that carry a strikethrough price, e.g.
     * strikethrough 10000000 micros and price 7500000 give (10000000 - 7500000) / 10000000 = 0.25,
     * shown as 25.0; plans without a strikethrough are skipped, and an empty list leaves 0, so
     * nothing is shown.
     */
    private void computeBillingDiscount(List<PlanPrice> plans) throws Exception {
        double maxPercent = 0;
        for (PlanPrice plan : plans) {
            String originalMicros = plan.getStrikethroughPriceMicros();
            if (originalMicros != null) {
                long original = Long.parseLong(originalMicros);
                long discount = Long.parseLong(plan.getPriceMicros());
                // The cast to double keeps the fraction; long division would give 0 for any
                // partial saving.
                double percent = (original - discount) / ((double) original);
                if (percent > maxPercent) {
                    maxPercent = percent;
                }
            }
        }

        // discounts of 1% or less are not shown
        if (maxPercent > 0.01) {
            getView().showDiscount(maxPercent * 100);
        }
    }


    /**
     * month fills the year position of the date4j constructor, so from is midnight on January 1 of
     * that number's year; the range runs to tomorrow in MONTH buckets.
     */
    private void loadMonthlyOffer(Integer month) throws Exception {
        DateTime sendonDate = WordQueries.tomorrow();
        DateTime from = new DateTime(
                month,
                1, 1, 0, 0, 0, 0
        );

        DateTime to = sendonDate;

        loadPlansForPeriod(from, to, StatsRepository2.StatsPeriod.MONTH);
    }

    private void showSelectedPlanPair(Pair<DailyLimitInfo, StudyStats> pair) throws Exception {
        getView().showSelectedPlan(pair.first, pair.second);
    }

    /**
     * The getters follow the PlanBundle built in attachView: first account, second goal Optional,
     * third options, fourth selected plan; reordering that constructor call means changing these
     * casts.
     */
    private void showPlanDetails(PlanBundle bundle) throws Exception {
        DailyLimitInfo account = (DailyLimitInfo) bundle.getFirst();
        List<LayoutSpec> options = (List<LayoutSpec>) bundle.getThird();
        StreakInfo selectedPlan = (StreakInfo) bundle.getFourth();
        // Every value pushed to timerSubject in this class is built with Optional.of, so get()
        // here reads a value that was set.
        Long trialGoal = (Long) ((Optional) bundle.getSecond()).get();

        getView().showPlanDetails(trialGoal, account, selectedPlan, options);
    }

    private void showPlans(List<Category> plans) throws Exception {
        getView().showPlanList(plans);
    }

    /**
     * Called from PeriodPlanConsumer; the pair holds stats first and totals second, and the view
     * takes them in the reverse order.
     */
    void showPlanOptions(StatsRepository2.StatsPeriod period, Pair<List<LayoutSpec>, TotalsInfo> data) throws Exception {
        getView().showPeriodOptions(data.second, data.first, period);
    }

    /**
     * Writes trial as both values and waits only for that write to finish, discarding its element,
     * then follows the streak stream; each streak emission stores trial as the daily goal and
     * pushes it to the goal subject, which refreshes the plan details.
     */
    void loadTrialTimer(Long trial) {
        addDisposable(
                promoRepository.setValuesAsync(trial, trial)
                        .ignoreElement()
                        .andThen(subscriptionRepository.streakObservable())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                streak -> onTrialUpdated(trial, streak),
                                this::onTrialError
                        ));
    }

    /**
     * Settings load failures are dropped without reaching the view.
     */
    private static void ignoreParamsError(Throwable error) throws Exception {
    }

    /**
     * data is not read; each streak emission saves trial again and emits it again to the goal
     * subject.
     */
    private void onTrialUpdated(Long trial, StreakInfo data) throws Exception {
        trialRepository.setDailyGoal(trial);
        timerSubject.onNext(Optional.of(trial));
    }

    private void onTrialError(Throwable error) throws Exception {
        getView().onError(error);
    }

    /**
     * Logs each entry as a separate analytics call, in the map's iteration order; an empty map
     * logs nothing.
     */
    private static void fillParams(Analytics analytics, Map<String, String> map)
            throws Exception {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            analytics.logSettingsValue(entry.getKey(), entry.getValue());
        }
    }

    private static void ignoreYearError(Throwable error) throws Exception {
    }

    /**
     * Without an account value neither combined stream in attachView emits and the
     * WHEN_LIMIT_REACHED paywall keeps waiting, and failures here are dropped by ErrorConsumer.
     */
    private void subscribeAccount() {
        addDisposable(
                accountRepository.getDailyLimitInfo()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubjectForwarder(accountSubject), new ErrorConsumer())
        );
    }

    static void ignoreFetchError(Throwable error) throws Exception {
    }

    /**
     * Each streak emission becomes the selected plan in the combined details.
     */
    private void subscribeSelectedPlan() {
        addDisposable(
                subscriptionRepository.streakObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(selectedPlanSubject::onNext, this::onSubscriptionError)
        );
    }

    private void onSubscriptionError(Throwable error) throws Exception {
        getView().onError(error);
    }

    private void onPlanLoadError(Throwable error) throws Exception {
        getView().onError(error);
    }

    /**
     * Weekly stats become the options list in the combined details; errors go to the view.
     */
    private void subscribeOptions() {
        addDisposable(
                subscriptionRepository.weekStatsObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(optionsSubject::onNext, this::onOffersError)
        );
    }

    private void onOffersError(Throwable error) throws Exception {
        getView().onError(error);
    }

    /**
     * tick is not read; each tick only triggers a fresh study stats load subscribed on an io
     * thread.
     */
    private SingleSource<StudyStats> loadCardSettings(Long tick) throws Exception {
        return cardRepository.getStudyStatsAsync()
                .subscribeOn(Schedulers.io());
    }


    private void onDiscountError(Throwable error) throws Exception {
        getView().onError(error);
    }

    private void onPurchaseError(Throwable error) throws Exception {
        getView().onError(error);
    }

    private void onTimerError(Throwable error) throws Exception {
        getView().onError(error);
    }

    /**
     * A reached limit shows server plans; otherwise store billing prices are loaded for the
     * activity.
     */
    private void onPlanSelected(Activity activity, DailyLimitInfo data) throws Exception {
        if (data.isLimitReached()) {
            loadPriceOptions();
        } else {
            openBillingFlow(activity);
        }
    }

    private static void ignoreLoadError(Throwable error) throws Exception {
    }

    /**
     * Same computation as computeBillingDiscount, applied to the server plans' total prices in
     * micros, e.g. 20000000 struck through and 15000000 charged give 0.25, shown as 25.0.
     */
    private void computePlanDiscount(List<ServerPremiumPlan> plans) throws Exception {
        double maxPercent = 0;
        for (ServerPremiumPlan plan : plans) {
            String originalMicros = plan.getTotalPriceStrikethroughMicros();
            if (originalMicros != null) {
                long original = Long.parseLong(originalMicros);
                long discount = Long.parseLong(plan.getTotalPriceMicros());
                double percent = (original - discount) / ((double) original);
                if (percent > maxPercent) {
                    maxPercent = percent;
                }
            }
        }

        // discounts of 1% or less are not shown
        if (maxPercent > 0.01) {
            getView().showDiscount(maxPercent * 100);
        }
    }

    private static void ignoreLimitError(Throwable error) throws Exception {
    }

    private static void ignorePremiumPlansError(Throwable error) throws Exception {
    }

    // Static entry points for the callback classes of this package (ActivityResultConsumer,
    // ListResultConsumer1-3, ThrowableConsumer1-10, ...): each forwards to the presenter method
    // that does the same work. Checked exceptions leave as RxJava's wrapped RuntimeException.

    static void onPlanSelectionInfo(PremiumPresenter presenter, Activity activity, DailyLimitInfo data) {
        try {
            presenter.onPlanSelected(activity, data);
        } catch (Exception error) {
            throw Exceptions.propagate(error);
        }
    }

    static void onOfferDiscountLoaded(PremiumPresenter presenter, Integer year) {
        try {
            presenter.loadMonthlyOffer(year);
        } catch (Exception error) {
            throw Exceptions.propagate(error);
        }
    }

    static void onBillingDiscountLoaded(PremiumPresenter presenter, List<PlanPrice> plans) {
        try {
            // propagate rethrows RuntimeException and Error unchanged and wraps other exceptions,
            // so a NumberFormatException from a price parse passes through as it is.
            presenter.computeBillingDiscount(plans);
        } catch (Exception error) {
            throw Exceptions.propagate(error);
        }
    }

    static void onPlanDiscountLoaded(PremiumPresenter presenter, List<ServerPremiumPlan> plans) {
        try {
            presenter.computePlanDiscount(plans);
        } catch (Exception error) {
            throw Exceptions.propagate(error);
        }
    }

    static void onShowPlans(PremiumPresenter presenter, List<Category> plans) {
        try {
            presenter.showPlans(plans);
        } catch (Exception error) {
            throw Exceptions.propagate(error);
        }
    }

    static SingleSource<StudyStats> loadPlanData(PremiumPresenter presenter, Long tick) {
        try {
            return presenter.loadCardSettings(tick);
        } catch (Exception error) {
            throw Exceptions.propagate(error);
        }
    }

    /**
     * Static because fillParams needs no presenter state, only the analytics target.
     */
    static void onExtensionParamsCalculated(Analytics analytics, Map<String, String> params) {
        try {
            fillParams(analytics, params);
        } catch (Exception error) {
            throw Exceptions.propagate(error);
        }
    }

    static void onTrialCheckoutInfo(PremiumPresenter presenter, Long trial, StreakInfo data) {
        try {
            presenter.onTrialUpdated(trial, data);
        } catch (Exception error) {
            throw Exceptions.propagate(error);
        }
    }

    static void onPlanInfoPairLoaded(PremiumPresenter presenter, Pair<DailyLimitInfo, StudyStats> pair) {
        try {
            presenter.showSelectedPlanPair(pair);
        } catch (Exception error) {
            throw Exceptions.propagate(error);
        }
    }

    static void onPlanDataLoaded(PremiumPresenter presenter, PlanBundle bundle) {
        try {
            presenter.showPlanDetails(bundle);
        } catch (Exception error) {
            throw Exceptions.propagate(error);
        }
    }

    static void onPlanDataError(PremiumPresenter presenter, Throwable error) {
        // This and the error entry points below all delegate to reportError, which sends the error
        // to the view's onError.
        presenter.reportError(error);
    }

    static void onOfferResolvingError(PremiumPresenter presenter, Throwable error) {
        presenter.reportError(error);
    }

    static void onPurchaseCompletedError(PremiumPresenter presenter, Throwable error) {
        presenter.reportError(error);
    }

    static void onCurrentPlansError(PremiumPresenter presenter, Throwable error) {
        presenter.reportError(error);
    }

    static void onBillingError(PremiumPresenter presenter, Throwable error) {
        presenter.reportError(error);
    }

    /**
     * Overloads the instance onSubscriptionError by arity; this::onSubscriptionError picks the
     * one-argument instance method, since only it takes a single argument.
     */
    static void onSubscriptionError(PremiumPresenter presenter, Throwable error) {
        presenter.reportError(error);
    }

    static void onCheckoutError(PremiumPresenter presenter, Throwable error) {
        presenter.reportError(error);
    }

    /**
     * The view-facing error handlers above all end here, as the presenter's own ones do.
     */
    private void reportError(Throwable error) {
        try {
            // onPlanLoadError is declared to throw Exception, so the call is wrapped the same way
            // as in the static entry points.
            onPlanLoadError(error);
        } catch (Exception failure) {
            throw Exceptions.propagate(failure);
        }
    }

    // Errors these callers drop, as the ignore* handlers do.
    static void alertError(Throwable error) {
    }

    static void onIgnoredError(Throwable error) {
    }

    static void onBackgroundError(Throwable error) {
    }

    static void onSilentError(Throwable error) {
    }

    static void logError(Throwable error) {
    }
}
