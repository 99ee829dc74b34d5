/*
 * Dagger factory that builds a new AppDatabase from the provided Context on each get call; the
 * static helpers create the factory, or the manager, without an existing factory instance.
 */
package app.catalog;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DatabaseManagerFactory implements Factory<AppDatabase> {
    private final Provider<Context> contextProvider;

    public DatabaseManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        return newManager(this.contextProvider.get());
    }

    public static DatabaseManagerFactory create(Provider<Context> contextProvider) {
        return new DatabaseManagerFactory(contextProvider);
    }

    public static AppDatabase newManager(Context context) {
        return new AppDatabase(context);
    }
}
