package app.startmenu;

import android.app.Activity;
import android.util.Pair;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import analytics.Analytics;
import app.catalog.DailyLimitInfo;
import app.goal.layout.GoalLayout;
import app.goal.layout.LayoutSpec;
import app.goal.layout.StreakInfo;
import app.prefs.AppSettings;
import app.ui.base.DisposingPresenter;
import billing.BillingState;
import billing.PlanPrice;
import categories.Category;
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
import study.StudyInfo;
import util.Optional;
import util.PlanBundle;

/**
 * Presenter for the premium screen. It feeds repository data into subjects and pushes combined
 * results to the attached view. Every subscription goes through addDisposable, so it ends with the
 * presenter.
 */
public class PremiumPresenter extends DisposingPresenter<PremiumView> {

    private final StatsRepository2 subscriptionRepository;
    private final DailyRecordRepository promoRepository;
    private final WordStatsSource accountRepository;
    private final AppSettings trialRepository;
    private final WordScheduleRepository offersRepository;
    private final CategoryRepository discountRepository;
    private final WordRepository cardRepository;
    private final BillingState billingClient;
    private final RemoteConfigReader paywallSettings;
    private final PremiumRepository priceRepository;

    /**
     * Kept apart from the shared disposables so polling can be stopped and restarted on its own.
     */
    private z6.b_2 timerDisposable;

    /**
     * Inputs for the view streams built in attachView. They are filled by the subscribe methods,
     * refreshAll, onTrialUpdated and startTimer.
     */
    private final v7.a_2<DailyLimitInfo> accountSubject = v7.a_2.b0();
    private final v7.a_2<StudyInfo> stateSubject = v7.a_2.b0();
    private final v7.a_2<List<LayoutSpec>> optionsSubject = v7.a_2.b0();
    private final v7.a_2<StreakInfo> selectedPlanSubject = v7.a_2.b0();
    private final v7.a_2<Optional<Long>> timerSubject = v7.a_2.b0();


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
     * Calls stopTimer first so only one polling stream runs at a time. Each tick reloads study
     * info through loadCardSettings and feeds stateSubject.
     */
    public void startTimer() {
        stopTimer();

        timerDisposable = w6.l_2.z(0L, 10, TimeUnit.SECONDS)
                .Q(this::loadCardSettings)
                .F(y6.a_2.a())
                .M(stateSubject::d, this::onTimerError);
        // Also added to the shared disposables, so polling ends with the presenter even if
        // stopTimer is never called.
        addDisposable(timerDisposable);
    }

    public void stopTimer() {
        // The null check lets stopTimer run before startTimer, or twice in a row, without effect.
        if (timerDisposable != null) {
            timerDisposable.c();
            timerDisposable = null;
        }
    }

    /**
     * Copies every extra-param entry into analytics properties. Failures are dropped.
     */
    void loadExtraParams(Analytics analytics) {
        addDisposable(trialRepository.getExtraParams()
                .x(u7.a_2.c())
                .s(y6.a_2.a())
                .v(params -> fillParams(analytics, params), PremiumPresenter::ignoreParamsError));
    }

    /**
     * Publishes the stored daily goal at once, then subscribes the three sources again. Each call
     * adds new subscriptions and leaves earlier ones in place.
     */
    void refreshAll() {
        timerSubject.d(Optional.of(trialRepository.getDailyGoal()));

        subscribeSelectedPlan();
        subscribeOptions();
        subscribeAccount();
    }

    @Override
    public void attachView(PremiumView view) {
        super.attachView(view);

        // combines the data shown in the plan details
        addDisposable(
                w6.l_2.i(
                        accountSubject,
                        optionsSubject,
                        selectedPlanSubject,
                        timerSubject,
                        (account, options, selectedPlan, timer) -> new PlanBundle(account, timer, options, selectedPlan)
                )
                .P(u7.a_2.c())
                .F(y6.a_2.a())
                .M(this::showPlanDetails, this::onPlanLoadError)
        );

        // Pairs the daily-limit info with the polled study info, so the selected-plan view
        // refreshes on each poll.
        addDisposable(w6.l_2.h(accountSubject, stateSubject, Pair::new)
        .P(u7.a_2.c())
        .F(y6.a_2.a())
        .M(this::showSelectedPlanPair, this::onPurchaseError));

    }

    /**
     * Remote config picks the price source. WHEN_LIMIT_REACHED defers to the daily limit. ALWAYS
     * and ALWAYS_EXCEPT_ONBOARDING use server plans. Any other value loads billing prices.
     */
    public void showPaywall(Activity activity) {
        if (paywallSettings.getServerPurchasesVisibility() == RemoteConfigReader.ServerPurchasesVisibility.WHEN_LIMIT_REACHED) {
            // Reads the limit info from accountSubject. An error is dropped, so nothing is shown.
            addDisposable(
                    accountSubject.x()
                            .s(y6.a_2.a())
                            .v(limitInfo -> onPlanSelected(activity, limitInfo), PremiumPresenter::ignoreLimitError)
            );
        } else if (paywallSettings.getServerPurchasesVisibility() == RemoteConfigReader.ServerPurchasesVisibility.ALWAYS ||
                paywallSettings.getServerPurchasesVisibility() == RemoteConfigReader.ServerPurchasesVisibility.ALWAYS_EXCEPT_ONBOARDING) {
            loadPriceOptions();
        } else {
            openBillingFlow(activity);
        }
    }

    private void openBillingFlow(Activity activity) {
        addDisposable(
                billingClient.loadPlanPrices(activity)
                        .x(u7.a_2.c())
                        .s(y6.a_2.a())
                        .v(this::computeBillingDiscount, PremiumPresenter::ignoreLoadError)
        );
    }

    private void loadPriceOptions() {
        addDisposable(
                priceRepository.getPremiumPlans()
                        .x(u7.a_2.c())
                        .s(y6.a_2.a())
                        .v(this::computePlanDiscount, PremiumPresenter::ignorePremiumPlansError)
        );
    }

    /**
     * Joins per-period stats and totals over the same range into one Pair. PeriodPlanConsumer
     * passes that Pair with the period to showPlanOptions.
     */
    private void loadPlansForPeriod(m6.a_2 from, m6.a_2 to, StatsRepository2.StatsPeriod period) {
        addDisposable(
                w6.p_2.E(
                        subscriptionRepository.periodStatsObservable(from, to, period),
                        subscriptionRepository.totalsObservable(from, to),
                        Pair::new
                )
                .x(u7.a_2.c())
                .s(y6.a_2.a())
                .u(new PeriodPlanConsumer(this, period))
        );
    }

    /**
     * from is built from sendonDate.D() followed by fixed 1, 1 and zeroed fields, and to is
     * tomorrow. The range uses MONTH buckets.
     */
    void loadCurrentMonthPlan() {
        m6.a_2 sendonDate = WordQueries.tomorrow();

        m6.a_2 from = new m6.a_2(
                sendonDate.D(),
                1, 1, 0, 0, 0, 0
        );

        m6.a_2 to = sendonDate;

        loadPlansForPeriod(from, to, StatsRepository2.StatsPeriod.MONTH);
    }

    /**
     * Uses WEEK buckets over the span between tomorrow and tomorrow.O(90). The 7- and 30-day
     * variants use DAY buckets.
     */
    void loadNinetyDayPlan() {
        m6.a_2 from = WordQueries.tomorrow();
        m6.a_2 to = from.O(90);
        loadPlansForPeriod(to, from, StatsRepository2.StatsPeriod.WEEK);
    }

    void loadSevenDayPlan() {
        m6.a_2 from = WordQueries.tomorrow();
        m6.a_2 to = from.O(7);
        loadPlansForPeriod(to, from, StatsRepository2.StatsPeriod.DAY);
    }

    void loadThirtyDayPlan() {
        m6.a_2 from = WordQueries.tomorrow();
        m6.a_2 to = from.O(30);
        loadPlansForPeriod(to, from, StatsRepository2.StatsPeriod.DAY);
    }

    void loadOffers() {
        addDisposable(
                offersRepository.getFirstYear()
                        .x(u7.a_2.c())
                        .s(y6.a_2.a())
                        .v(this::loadMonthlyOffer, PremiumPresenter::ignoreYearError)
        );
    }

    void loadDiscounts() {
        addDisposable(
                discountRepository.getCategories()
                        .x(u7.a_2.c())
                        .s(y6.a_2.a())
                        .v(this::showPlans, this::onDiscountError)
        );
    }

    /**
     * Finds the largest fractional discount among plans that carry a strikethrough price. Example:
     * strikethrough 10,000,000 micros and price 7,500,000 gives 0.25, shown as 25. Plans without
     * one are skipped, and an empty list shows nothing.
     */
    private void computeBillingDiscount(List<PlanPrice> plans) throws Exception {
        double maxPercent = 0;
        for (PlanPrice plan : plans) {
            String originalMicros = plan.getStrikethroughPriceMicros();
            if (originalMicros != null) {
                long original = Long.parseLong(originalMicros);
                long discount = Long.parseLong(plan.getPriceMicros());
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
     * Same range shape as loadCurrentMonthPlan, but the first date field comes from the value
     * emitted by getFirstYear.
     */
    private void loadMonthlyOffer(Integer month) throws Exception {
        m6.a_2 sendonDate = WordQueries.tomorrow();
        m6.a_2 from = new m6.a_2(
                month,
                1, 1, 0, 0, 0, 0
        );

        m6.a_2 to = sendonDate;

        loadPlansForPeriod(from, to, StatsRepository2.StatsPeriod.MONTH);
    }

    private void showSelectedPlanPair(Pair<DailyLimitInfo, StudyInfo> pair) throws Exception {
        getView().showSelectedPlan(pair.first, pair.second);
    }

    /**
     * PlanBundle slots are positional and follow the constructor call in attachView: first is
     * account, second is the Optional goal, third is options, fourth is the selected plan.
     */
    private void showPlanDetails(PlanBundle bundle) throws Exception {
        DailyLimitInfo account = (DailyLimitInfo) bundle.getFirst();
        List<LayoutSpec> options = (List<LayoutSpec>) bundle.getThird();
        StreakInfo selectedPlan = (StreakInfo) bundle.getFourth();
        Long trialGoal = (Long) ((Optional) bundle.getSecond()).get();

        getView().showPlanDetails(trialGoal, account, selectedPlan, options);
    }

    private void showPlans(List<Category> plans) throws Exception {
        getView().showPlanList(plans);
    }

    void showPlanOptions(StatsRepository2.StatsPeriod period, Pair<List<LayoutSpec>, GoalLayout> data) throws Exception {
        getView().showPeriodOptions(data.second, data.first, period);
    }

    /**
     * Saves trial as both values first, then follows streakObservable. For each streak value,
     * onTrialUpdated stores the goal and publishes it to timerSubject.
     */
    void loadTrialTimer(Long trial) {
        addDisposable(
                promoRepository.setValuesAsync(trial, trial)
                        .p()
                        .e(subscriptionRepository.streakObservable())
                        .x(u7.a_2.c())
                        .s(y6.a_2.a())
                        .v(
                                streak -> onTrialUpdated(trial, streak),
                                this::onTrialError
                        ));
    }

    /**
     * Empty handler, so errors from getExtraParams are discarded.
     */
    private static void ignoreParamsError(Throwable error) throws Exception {
    }

    private void onTrialUpdated(Long trial, StreakInfo data) throws Exception {
        trialRepository.setDailyGoal(trial);
        timerSubject.d(Optional.of(trial));
    }

    private void onTrialError(Throwable error) throws Exception {
        getView().onError(error);
    }

    private static void fillParams(Analytics analytics, Map<String, String> map)
            throws Exception {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            analytics.setProperty(entry.getKey(), entry.getValue());
        }
    }

    private static void ignoreYearError(Throwable error) throws Exception {
    }

    /**
     * Limit info is forwarded into accountSubject, and errors are dropped through ErrorConsumer.
     */
    private void subscribeAccount() {
        addDisposable(
                accountRepository.getDailyLimitInfo()
                        .x(u7.a_2.c())
                        .s(y6.a_2.a())
                        .v(new SubjectForwarder(accountSubject), new ErrorConsumer())
        );
    }

    /**
     * Package-visible so ErrorConsumer can reach it. Errors are discarded.
     */
    static void ignoreFetchError(Throwable error) throws Exception {
    }

    private void subscribeSelectedPlan() {
        addDisposable(
                subscriptionRepository.streakObservable()
                        .x(u7.a_2.c())
                        .s(y6.a_2.a())
                        .v(selectedPlanSubject::d, this::onSubscriptionError)
        );
    }

    private void onSubscriptionError(Throwable error) throws Exception {
        getView().onError(error);
    }

    private void onPlanLoadError(Throwable error) throws Exception {
        getView().onError(error);
    }

    private void subscribeOptions() {
        addDisposable(
                subscriptionRepository.getLayoutSpecs()
                        .x(u7.a_2.c())
                        .s(y6.a_2.a())
                        .v(optionsSubject::d, this::onOffersError)
        );
    }

    private void onOffersError(Throwable error) throws Exception {
        getView().onError(error);
    }

    /**
     * tick is unused; each tick only triggers a fresh loadStudyInfo.
     */
    private w6.t_2<StudyInfo> loadCardSettings(Long tick) throws Exception {
        return cardRepository.loadStudyInfo()
                .x(u7.a_2.c());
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
     * Under WHEN_LIMIT_REACHED, server plans appear only once the daily limit is reached;
     * otherwise billing prices load.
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
     * Same rule as computeBillingDiscount, applied to total and strikethrough-total prices of
     * server plans.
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
}
