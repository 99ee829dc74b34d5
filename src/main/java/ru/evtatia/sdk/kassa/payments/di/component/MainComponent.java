/*
 * Wires the SDK's app-wide object graph by hand with Dagger's provider helpers: each service gets
 * a provider built from a module plus the providers it needs. Most providers are wrapped in
 * DoubleCheck.provider, so each creates its instance on first get() and returns that one instance
 * for the life of this MainComponent. The context, test parameters and session id are wrapped as
 * ready-made instance factories instead. The constructor stores its plain arguments and calls
 * initComponents, which must create providers in dependency order because each factory receives
 * earlier provider fields as constructor arguments. PaymentSubcomponent reads these public
 * provider fields directly.
 */
package ru.evtatia.sdk.kassa.payments.di.component;

import android.content.Context;

import com.yandex.metrica.IReporter;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.evtatia.sdk.kassa.payments.api.failures.ExceptionMapper;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.config.ConfigFactory;
import ru.evtatia.sdk.kassa.payments.config.ConfigModule;
import ru.evtatia.sdk.kassa.payments.config.ConfigRepository;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentModule;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentRepositoryFactory;
import ru.evtatia.sdk.kassa.payments.di.module.SecureModule;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentProcessorFactory;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentSubcomponentModule;
import ru.evtatia.sdk.kassa.payments.di.module.SecureSessionFactory;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentOptionListFactory;
import ru.evtatia.sdk.kassa.payments.di.module.HttpClientModule;
import ru.evtatia.sdk.kassa.payments.di.module.MainModule;
import ru.evtatia.sdk.kassa.payments.di.module.SessionHttpClientFactory;
import ru.evtatia.sdk.kassa.payments.di.module.ReportersModule;
import ru.evtatia.sdk.kassa.payments.di.module.ReporterDependenciesModule;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentHttpClientFactory;
import ru.evtatia.sdk.kassa.payments.di.module.TmxFactory;
import ru.evtatia.sdk.kassa.payments.di.module.MetricsModuleFactory;
import ru.evtatia.sdk.kassa.payments.di.module.HttpClientFactory;
import ru.evtatia.sdk.kassa.payments.di.module.TokenModule;
import ru.evtatia.sdk.kassa.payments.di.module.ReporterFactory;
import ru.evtatia.sdk.kassa.payments.di.module.ApiFactory;
import ru.evtatia.sdk.kassa.payments.di.module.ReporterModule;
import ru.evtatia.sdk.kassa.payments.di.module.SecureStoreFactory;
import ru.evtatia.sdk.kassa.payments.di.module.NavigationFactory;
import ru.evtatia.sdk.kassa.payments.di.module.HttpModule;
import ru.evtatia.sdk.kassa.payments.di.module.SecureRepositoryFactory;
import ru.evtatia.sdk.kassa.payments.di.module.ProfilerFactory;
import ru.evtatia.sdk.kassa.payments.di.module.HttpRequestFactory;
import ru.evtatia.sdk.kassa.payments.di.module.MetricsStoreFactory;
import ru.evtatia.sdk.kassa.payments.di.module.SecureFactory;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentFlowModule;
import ru.evtatia.sdk.kassa.payments.di.module.MetricsReporterFactory;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentMethodFactory;
import ru.evtatia.sdk.kassa.payments.di.module.TokenStoreFactory;
import ru.evtatia.sdk.kassa.payments.di.module.AppModule;
import ru.evtatia.sdk.kassa.payments.di.module.AnalyticsSenderFactory;
import ru.evtatia.sdk.kassa.payments.di.module.AnalyticsFactory;
import ru.evtatia.sdk.kassa.payments.di.module.ErrorFormatterFactory;
import ru.evtatia.sdk.kassa.payments.di.module.MetricsEventStoreFactory;
import ru.evtatia.sdk.kassa.payments.di.module.FailuresFactory;
import ru.evtatia.sdk.kassa.payments.errorFormatter.ErrorFormatter;
import ru.evtatia.sdk.kassa.payments.http.HttpRequestExecutor;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsStore;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsEventStore;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;
import ru.evtatia.sdk.kassa.payments.metrics.AnalyticsSender;
import ru.evtatia.sdk.kassa.payments.metrics.AnalyticsTracker;
import ru.evtatia.sdk.kassa.payments.navigation.NavRouter;
import ru.evtatia.sdk.kassa.payments.payment.PaymentApiClient;
import ru.evtatia.sdk.kassa.payments.payment.PaymentMethodSource;
import ru.evtatia.sdk.kassa.payments.payment.PaymentProcessor;
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepository;
import ru.evtatia.sdk.kassa.payments.payment.PaymentSubcomponentFactory;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.OptionListRepository;
import ru.evtatia.sdk.kassa.payments.secure.Secure;
import ru.evtatia.sdk.kassa.payments.secure.SecureInMemoryRepository;
import ru.evtatia.sdk.kassa.payments.secure.SecureRepository;
import ru.evtatia.sdk.kassa.payments.secure.TokenStore;
import ru.evtatia.sdk.kassa.payments.secure.SecureSessionRepository;
import ru.evtatia.sdk.kassa.payments.tmx.TmxRepository;
import ru.evtatia.sdk.yooprofiler.YooProfiler;

public final class MainComponent {
    /**
     * Holds the nullable session id string
     */
    public Factory stringProvider;
    public Provider<OkHttpClient> paymentHttpClientProvider;
    public Provider<PaymentSubcomponentFactory> componentFactoryProvider;
    public Provider<PaymentApiClient> apiProvider;
    public Provider<OptionListRepository> paymentOptionListProvider;
    public Provider<TmxRepository> tmxProvider;
    public Provider<YooProfiler> profilerProvider;
    public Provider<OkHttpClient> sessionHttpClientProvider;
    /**
     * Wraps the constructor's Context. Many factories below take it, and PaymentSubcomponent reads
     * it for its bank-list factory.
     */
    public Factory contextInstance;
    /**
     * AppMetrica reporter
     */
    public Provider<IReporter> reporterProvider;
    public Provider<MetricsEventStore> metricsEventStoreProvider;
    /**
     * Wraps the TestParameters argument (see initComponents), so every factory handed this field
     * receives the test parameters.
     */
    public Factory paymentParametersInstance;
    public Provider<NavRouter> navigationProvider;
    public Provider<PaymentMethodSource> paymentMethodProvider;
    public Provider<PaymentRepository> paymentProvider;
    public Provider<ErrorFormatter> errorFormatterProvider;
    public Provider<MetricsStore> metricsStoreProvider;
    public Provider<MetricsReporter> metricsReporterProvider;
    /**
     * Unlike most fields, this is a plain factory with no DoubleCheck caching at this level. The
     * token store, secure session and payment processor factories receive it directly.
     */
    public MetricsModuleFactory metricsModule;
    public Provider<TokenStore> tokenStoreProvider;
    public Provider<AnalyticsTracker> analyticsProvider;
    public Provider<Secure> secureProvider;
    public Provider<SecureRepository> secureRepositoryProvider;
    public Provider<SecureInMemoryRepository> secureStoreProvider;
    public Provider<SecureSessionRepository> secureSessionProvider;
    public Provider<PaymentProcessor> paymentRepositoryProvider;
    public Provider<AnalyticsSender> analyticsSenderProvider;
    public Provider<OkHttpClient> httpClientProvider;
    public Provider<ExceptionMapper> failuresProvider;
    public Provider<ConfigRepository> configProvider;
    public Provider<HttpRequestExecutor> httpProvider;
    public final Context context;
    /**
     * Holds the MainModule passed first to the constructor. initComponents never receives it, so
     * no provider here is built from it.
     */
    public final MainModule paymentParameters;
    public final TestParameters testParameters;

    /**
     * The three plain fields are assigned before wiring, so they are set by the time
     * initComponents runs. The module arguments are used only during wiring and are not kept as
     * fields. The TestParameters value is both stored as a field and wrapped as a provider.
     */
    public MainComponent(MainModule paymentParameters,
                  ReportersModule reportersModule,
                  PaymentFlowModule paymentFlowModule,
                  ReporterModule reporterModule,
                  HttpClientModule httpClientModule,
                  HttpModule httpModule,
                  AppModule appModule,
                  ConfigModule configModule,
                  TokenModule tokenModule,
                  SecureModule secureModule,
                  ReporterDependenciesModule reporterDependenciesModule,
                  PaymentModule paymentModule,
                  Context context, TestParameters testParameters, String tmxSessionId) {
        this.context = context;
        this.paymentParameters = paymentParameters;
        this.testParameters = testParameters;

        initComponents(reportersModule, paymentFlowModule, reporterModule, httpClientModule, httpModule, appModule, configModule, tokenModule, secureModule, reporterDependenciesModule, paymentModule, context, testParameters, tmxSessionId);
    }

    /**
     * Each call assigns new provider objects to every field. A second call therefore starts fresh
     * DoubleCheck caches, while anyone already holding the old providers keeps the old instances.
     */
    public final void initComponents(
            ReportersModule reportersModule,
            PaymentFlowModule paymentFlowModule,
            ReporterModule reporterModule,
            HttpClientModule httpClientModule,
            HttpModule httpModule,
            AppModule appModule,
            ConfigModule configModule,
            TokenModule tokenModule,
            SecureModule secureModule,
            ReporterDependenciesModule reporterDependenciesModule,
            PaymentModule paymentModule,
            Context context,
            TestParameters testParameters,
            String tmxSessionId) {
        // Created first because most factories below take contextInstance. InstanceFactory.create
        // rejects null, so the context must be non-null.
        this.contextInstance = InstanceFactory.create(context);
        // This one AppMetrica reporter is shared by the metrics event store, metrics store,
        // metrics reporter, analytics tracker and analytics sender providers, so it must exist
        // before all five.
        this.reporterProvider = DoubleCheck.provider(new ReporterFactory(reporterDependenciesModule, contextInstance));
        this.metricsEventStoreProvider = DoubleCheck.provider(new MetricsEventStoreFactory(reporterModule, reporterProvider));
        // The test parameters go, under this field's name, to the navigation, metrics, payment
        // processor, analytics sender, HTTP client, config and request-executor factories.
        this.paymentParametersInstance = InstanceFactory.create(testParameters);
        this.navigationProvider = DoubleCheck.provider(new NavigationFactory(appModule, contextInstance, paymentParametersInstance));
        // One cached payment method source is shared by the payment repository on the next line
        // and the subcomponent factory near the end, so both see the same instance.
        this.paymentMethodProvider = DoubleCheck.provider(new PaymentMethodFactory(paymentFlowModule));
        this.paymentProvider = DoubleCheck.provider(new PaymentRepositoryFactory(paymentFlowModule, paymentMethodProvider));
        this.errorFormatterProvider = DoubleCheck.provider(new ErrorFormatterFactory(appModule, contextInstance));
        this.metricsStoreProvider = DoubleCheck.provider(new MetricsStoreFactory(reporterModule, reporterProvider));
        this.metricsReporterProvider = DoubleCheck.provider(new MetricsReporterFactory(reporterModule, reporterProvider, paymentParametersInstance, contextInstance));
        this.metricsModule = new MetricsModuleFactory(reportersModule, contextInstance, paymentParametersInstance);
        // Starts the secure chain, which must keep this order. The token store and the Secure
        // object feed the secure repository and the secure store. Both of those feed the secure
        // session, and the session feeds the payment processor and both HTTP clients.
        this.tokenStoreProvider = DoubleCheck.provider(new TokenStoreFactory(tokenModule, metricsModule));
        this.analyticsProvider = DoubleCheck.provider(new AnalyticsFactory(reporterModule, reporterProvider));
        // Needs the analytics tracker from the line above, so that tracker must be created first.
        this.secureProvider = DoubleCheck.provider(new SecureFactory(tokenModule, contextInstance, analyticsProvider));
        this.secureRepositoryProvider = DoubleCheck.provider(new SecureRepositoryFactory(tokenModule, tokenStoreProvider, secureProvider));
        this.secureStoreProvider = DoubleCheck.provider(new SecureStoreFactory(tokenModule, tokenStoreProvider, secureProvider));
        this.secureSessionProvider = DoubleCheck.provider(new SecureSessionFactory(secureModule, metricsModule, secureRepositoryProvider, secureStoreProvider));
        // Provides the PaymentProcessor. It comes after the secure chain because it takes the
        // secure session provider.
        this.paymentRepositoryProvider = DoubleCheck.provider(new PaymentProcessorFactory(paymentModule, secureSessionProvider, metricsModule, paymentParametersInstance));
        // The config repository needs the analytics sender, HTTP client and exception mapper
        // created here and on the next two lines. The request executor then needs config, so these
        // five lines must keep their order.
        this.analyticsSenderProvider = DoubleCheck.provider(new AnalyticsSenderFactory(reporterModule, paymentParametersInstance, contextInstance, reporterProvider));
        this.httpClientProvider = DoubleCheck.provider(new HttpClientFactory(httpClientModule, contextInstance, paymentParametersInstance));
        this.failuresProvider = DoubleCheck.provider(new FailuresFactory(appModule));
        this.configProvider = DoubleCheck.provider(new ConfigFactory(configModule, contextInstance, analyticsSenderProvider, paymentParametersInstance, httpClientProvider, failuresProvider));
        this.httpProvider = DoubleCheck.provider(new HttpRequestFactory(httpModule, paymentParametersInstance, configProvider));
        // Unlike create, createNullable accepts a null session id. The payment and session HTTP
        // client factories both read this same provider.
        this.stringProvider = InstanceFactory.createNullable(tmxSessionId);
        // Combines the test parameters, session id and secure session. PaymentSubcomponent passes
        // this client to its payment API factory.
        this.paymentHttpClientProvider = DoubleCheck.provider(new PaymentHttpClientFactory(httpClientModule, contextInstance, paymentParametersInstance, stringProvider, secureSessionProvider));
        // Shares the payment method source with the payment repository, so subcomponents built
        // through it reuse that single instance.
        this.componentFactoryProvider = DoubleCheck.provider(new PaymentSubcomponentModule(paymentFlowModule, paymentMethodProvider));
        // The API client, option list, TMX and profiler providers take only a module and, for the
        // profiler, the context. They could therefore be created anywhere after contextInstance.
        this.apiProvider = DoubleCheck.provider(new ApiFactory(appModule));
        this.paymentOptionListProvider = DoubleCheck.provider(new PaymentOptionListFactory(paymentFlowModule));
        this.tmxProvider = DoubleCheck.provider(new TmxFactory(appModule));
        this.profilerProvider = DoubleCheck.provider(new ProfilerFactory(appModule, contextInstance));
        // Uses the same inputs as paymentHttpClientProvider but a different factory and its own
        // DoubleCheck, so it yields a separate cached OkHttpClient.
        this.sessionHttpClientProvider = DoubleCheck.provider(new SessionHttpClientFactory(httpClientModule, contextInstance, paymentParametersInstance, stringProvider, secureSessionProvider));
    }
}
