/*
 * Adds the bearer token from the AuthProvider to requests passing through an OkHttp client,
 * delegating to NetworkModule.interceptWithAuth, which reads the token anew for each request.
 */
package app.di;

import okhttp3.Interceptor;
import okhttp3.Response;

import ru.prideren.data.repository.AuthProvider;

public final class AuthInterceptor implements Interceptor {
    public final AuthProvider authProvider;

    public AuthInterceptor(AuthProvider authProvider) {
        this.authProvider = authProvider;
    }

    @Override
    public final Response intercept(Chain chain) {
        return NetworkModule.interceptWithAuth(this.authProvider, chain);
    }
}
