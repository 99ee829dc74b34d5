/*
 * Puts app, locale and timezone headers on each request through NetworkModule.interceptWithLocale.
 * The Locale is fixed when the interceptor is built, so later changes to the default locale do not
 * reach an existing client.
 */
package app.di;

import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class LocaleInterceptor implements Interceptor {
    public final Locale locale;
    public final NetworkModule networkModule;

    public LocaleInterceptor(NetworkModule networkModule, Locale locale) {
        this.networkModule = networkModule;
        this.locale = locale;
    }

    @Override
    public final Response intercept(Chain chain) {
        return NetworkModule.interceptWithLocale(networkModule, locale, chain);
    }
}
