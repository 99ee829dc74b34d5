package app.catalog;

import android.content.Context;

/**
 * Every get() builds a new AppDatabase from the provided context; nothing is shared between calls.
 */
public final class DatabaseManagerFactory implements l6.d_2<AppDatabase> {
    private final w7.a_2<Context> contextProvider;

    public DatabaseManagerFactory(w7.a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppDatabase get() {
        return newManager(this.contextProvider.get());
    }

    public static DatabaseManagerFactory create(w7.a_2<Context> contextProvider) {
        return new DatabaseManagerFactory(contextProvider);
    }

    public static AppDatabase newManager(Context context) {
        return new AppDatabase(context);
    }
}
