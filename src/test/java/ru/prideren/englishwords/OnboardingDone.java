package ru.prideren.englishwords;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.catalog.Language;
import app.prefs.AppSettings;
import ru.prideren.data.repository.CategoryRepository;

/**
 * The state the app stores once onboarding is through (the native language and the daily goal, as
 * the onboarding screens store them and as SplashPresenter's own shortcut does), written through
 * the application's own injected AppSettings; and a wait for the app's background work.
 */
public final class OnboardingDone {

    private OnboardingDone() {
    }

    public static AppSettings settings() {
        return EnglishWordsApp.getInstance().appSettings;
    }

    /**
     * The application's CategoryRepository singleton, handed out by its DI (to the audio download
     * service, whose injected fields this package can read).
     */
    public static CategoryRepository categories() {
        // The service is only a holder: it is never started, and inject() just fills its fields.
        AudioDownloadService holder = new AudioDownloadService();
        EnglishWordsApp.getInstance().getAppComponent().inject(holder);
        return holder.categoryRepository;
    }

    public static void apply() {
        AppSettings settings = settings();
        settings.setNativeLanguage(Language.ENG);
        // A daily goal of 10 words.
        settings.setDailyGoal(10L);
    }

    /**
     * Runs the main looper until the condition holds (background Rx work posts its results there).
     */
    public static boolean await(BooleanSupplier condition) {
        // 200 rounds of 16 ms looper time plus 25 ms sleep, about 5 s of wall time. Unlike
        // JobRig.waitFor, a timeout returns false instead of throwing.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the caller can still see it, then gives up.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
