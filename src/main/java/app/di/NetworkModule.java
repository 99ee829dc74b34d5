/*
 * Holds the factory methods the injection graph uses for networking. They build a Retrofit on an
 * OkHttp client with two network interceptors, create the API interfaces from that Retrofit, and
 * supply the application Context and two repository bindings. The interceptors call back into the
 * static interceptWithLocale and interceptWithAuth, which add headers and forward the request down
 * the chain. Checked IOExceptions raised there are rethrown without being declared.
 */
package app.di;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import app.prefs.MiscPrefs;

import retrofit2.Retrofit;

import ru.prideren.data.api.account.AccountService;
import ru.prideren.data.api.android.AndroidService;
import ru.prideren.data.api.config.RemoteConfigService;
import ru.prideren.data.api.premium.PremiumService;
import ru.prideren.data.api.word.WordService;
import ru.prideren.data.repository.AuthProvider;
import ru.prideren.data.repository.BillingRepository;
import ru.prideren.data.repository.ProductRepository;
import ru.prideren.data.repository.RemoteConfigStorage;
import ru.prideren.data.repository.RemoteConfigStorageFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
    private final Context context;

    public NetworkModule(Context context) {
        // Only the application context is kept, so the module does not hold on to an activity
        // context passed in.
        this.context = context.getApplicationContext();
    }

    public static Response interceptWithLocale(NetworkModule networkModule, Locale locale, Interceptor.Chain chain) {
        try {
            return networkModule.addHeaders(locale, chain);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static Response interceptWithAuth(AuthProvider authProvider, Interceptor.Chain chain) {
        try {
            return addAuthHeader(authProvider, chain);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    private Response addHeaders(Locale locale, Interceptor.Chain chain) throws IOException {
        // header() replaces any existing value of the same name. For a UTC+3 zone the raw offset
        // is 10800000 ms, sent as X-Timezone-Offset 10800. For English in the US, the country
        // header is US and the language header is eng. getRawOffset ignores daylight saving.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", "lexicon_android").header("X-App-Version", AppConfig.getAppVersion(this.context)).header("X-App-Flavor", "pl_en").header("X-App-Store", "google_play").header("X-Country-Code", locale.getCountry()).header("X-Language-Code", locale.getISO3Language()).header("X-Timezone-Offset", String.valueOf(TimeZone.getDefault().getRawOffset() / 1000)).build());
    }

    private static Response addAuthHeader(AuthProvider authProvider, Interceptor.Chain chain) throws IOException {
        String token = authProvider.getToken();
        // TextUtils.isEmpty is true for null as well as for an empty string, so without a token
        // the request goes on unchanged, with no Authorization header.
        if (!TextUtils.isEmpty(token)) {
            return chain.proceed(chain.request().newBuilder().addHeader("Authorization", "Bearer " + token).build());
        }
        return chain.proceed(chain.request());
    }

    public AccountService provideAccountService(Retrofit retrofit) {
        return retrofit.create(AccountService.class);
    }

    public AndroidService provideGooglePlayService(Retrofit retrofit) {
        return retrofit.create(AndroidService.class);
    }

    public Context provideContext() {
        return this.context;
    }

    public PremiumService providePremiumService(Retrofit retrofit) {
        return retrofit.create(PremiumService.class);
    }

    /**
     * Binds ProductRepository to the BillingRepository instance itself, without wrapping it.
     */
    public ProductRepository provideProductRepository(BillingRepository googlePlayProductRepository) {
        return googlePlayProductRepository;
    }

    public RemoteConfigService provideRemoteConfigService(Retrofit retrofit) {
        return retrofit.create(RemoteConfigService.class);
    }

    public RemoteConfigStorage provideRemoteConfigStorage(RemoteConfigService remoteConfigService, MiscPrefs miscPrefs) {
        return RemoteConfigStorageFactory.create(remoteConfigService, miscPrefs);
    }

    public Retrofit provideRetrofit(AuthProvider authProvider) {
        // Read once for each Retrofit build, so the country and language headers reflect the
        // default locale at that moment.
        Locale locale = Locale.getDefault();
        // The server address is a setting: the system property backend.url, which tests point at
        // the local backend stand-in.
        String baseUrl = System.getProperty("backend.url", "https://lexicon.example/api/");
        // Network interceptors run in the order they are added, so the locale headers are set
        // before the Authorization header; both see every network request, including redirect
        // follow-ups. Read and connect timeouts are 30 seconds each.
        return new Retrofit.Builder().baseUrl(baseUrl).client(new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).addNetworkInterceptor(new LocaleInterceptor(this, locale)).addNetworkInterceptor(new AuthInterceptor(authProvider)).build()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    public WordService provideWordService(Retrofit retrofit) {
        return retrofit.create(WordService.class);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, and at each call site T is inferred as
        // RuntimeException. The original checked exception therefore propagates unchanged while
        // callers need no throws clause; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
