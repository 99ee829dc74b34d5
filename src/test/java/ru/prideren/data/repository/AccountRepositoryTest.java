package ru.prideren.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.catalog.AppDatabase;
import app.catalog.DatabaseManagerFactory;
import app.catalog.Language;
import app.di.AccountServiceFactory;
import app.di.ContextFactory;
import app.di.NetworkModule;
import app.di.RetrofitFactory;
import app.prefs.AppSettings;
import app.prefs.AppSettingsProvider;
import app.prefs.PrefsStore;
import app.prefs.PrefsStoreProvider;
import app.prefs.PurchasePrefs;
import app.prefs.PurchasePrefsProvider;
import app.prefs.UserAuthPrefs;
import app.prefs.UserAuthPrefsFactory;
import app.premium.SubscriptionPlan;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import retrofit2.Retrofit;
import ru.prideren.data.api.account.AccountService;
import ru.prideren.data.api.account.SignInResult;
import ru.prideren.data.api.account.SignUpResult;

/**
 * The account flow through the app's own AccountRepository, wired from the same factories and
 * NetworkModule as app.di.DaggerComponents, against the backend stand-in that tools/run-tests.sh
 * starts (system properties backend.url and backend.log).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountRepositoryTest {

    /**
     * Group 1 is the e-mail (no whitespace), group 2 the six-digit code.
     */
    private static final Pattern CODE_LINE = Pattern.compile("CONFIRMATION CODE for (\\S+): (\\d{6})");

    @Test
    public void signUpConfirmSignInReadPlanAndRefuseWrongPassword() throws Exception {
        // Fails at once with the way to run the test, rather than later with a connection or file
        // error.
        assertNotNull("run with -Dbackend.url (see README: bash tools/run-tests.sh)", System.getProperty("backend.url"));
        assertNotNull("run with -Dbackend.log (see README: bash tools/run-tests.sh)", System.getProperty("backend.log"));
        Context application = RuntimeEnvironment.getApplication();

        // The wiring of DaggerComponents.AppComponentImpl.initialize, for what AccountRepository needs.
        NetworkModule module = new NetworkModule(application);
        // Plain create() providers build a new object on every get(); DoubleCheck and SingleCheck
        // keep one instance.
        Provider<Context> context = ContextFactory.create(module);
        // DaggerComponents names database.AppDatabaseFactory (missing); app.catalog.DatabaseManagerFactory
        // builds the same AppDatabase from the context.
        Provider<AppDatabase> appDatabase = DoubleCheck.provider(DatabaseManagerFactory.create(context));
        Provider<PrefsStore> prefsStore = PrefsStoreProvider.create(context);
        Provider<SettingsStorage> settingsStorage = DoubleCheck.provider(SettingsStorageFactory.create(appDatabase));
        // Cached, so the native language set below is held on the AppSettings instance the
        // repository is given.
        Provider<AppSettings> appSettings = DoubleCheck.provider(AppSettingsProvider.create(prefsStore, settingsStorage));
        // Not cached: each get() builds a new UserAuthPrefs from prefsStore, so the checks below
        // read the stored session anew.
        Provider<UserAuthPrefs> userAuthPrefs = UserAuthPrefsFactory.create(prefsStore);
        Provider<AuthTokenProvider> authTokenProvider = AuthTokenProviderFactory.create(userAuthPrefs);
        Provider<Retrofit> retrofit = DoubleCheck.provider(RetrofitFactory.create(module, authTokenProvider));
        Provider<PurchasePrefs> purchasePrefs = DoubleCheck.provider(PurchasePrefsProvider.create(prefsStore));
        Provider<AccountService> accountService = SingleCheck.provider(AccountServiceFactory.create(module, retrofit));
        Provider<AccountRepository> accountRepository = AccountRepositoryFactory.create(context, accountService, authTokenProvider, userAuthPrefs, purchasePrefs, appSettings);

        appSettings.get().setNativeLanguage(Language.RUS);
        AccountRepository repository = accountRepository.get();
        // A random address gives every run a new account on the same backend.
        String email = "user-" + UUID.randomUUID() + "@example.com";
        String password = "secret-password";

        // Sign up: no session yet, the e-mail needs confirming.
        SignUpResult signUp = repository.signUp(email, password).blockingGet();
        assertTrue(signUp.needsEmailConfirmation());
        assertNull(signUp.getAccessToken());
        assertFalse(repository.isSignedIn());

        // Confirm with the code the stand-in printed to its log.
        String code = readConfirmationCode(email);
        // Confirming the code signs in, so a session exists without a separate sign-in.
        repository.confirmEmail(signUp.getUserId(), email, code).blockingAwait();
        assertTrue(repository.isSignedIn());
        assertEquals(email, repository.getCurrentUser().getEmail());

        // A fresh sign-in gets a token at once.
        repository.clearLocalData().blockingAwait();
        // clearLocalData() drops the local session only; the account stays on the server for the
        // sign-in below.
        assertFalse(repository.isSignedIn());
        SignInResult signIn = repository.signIn(email, password).blockingGet();
        assertFalse(signIn.needsEmailConfirmation());
        assertNotNull(signIn.getAccessToken());
        assertEquals(signIn.getAccessToken(), userAuthPrefs.get().getAccessToken());
        // The user id comes from the stored session.
        assertNotNull(authTokenProvider.get().getUserId());

        // The plan call goes with the Bearer token; a new account is on FREE.
        assertEquals(SubscriptionPlan.FREE, repository.getPlan().blockingGet());
        assertEquals(SubscriptionPlan.FREE, purchasePrefs.get().getServerPremiumPlan());

        // A wrong password is refused with the server's message, and the session stays.
        try {
            // A wrong password must throw; the server's text is in the innermost cause.
            repository.signIn(email, "wrong-password").blockingGet();
            fail("a wrong password was accepted");
        } catch (RuntimeException e) {
            assertEquals("Wrong e-mail or password", messageOf(e));
        }
        // The failed sign-in leaves the earlier token in place.
        assertEquals(signIn.getAccessToken(), userAuthPrefs.get().getAccessToken());
    }

    /**
     * The last code the stand-in printed for this e-mail; the log is written by another process,
     * so it is read again for a few seconds.
     */
    private static String readConfirmationCode(String email) throws Exception {
        String code = null;
        // Up to 50 reads, 100 ms apart, about 5 seconds in all.
        for (int attempt = 0; attempt < 50 && code == null; attempt++) {
            String log = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.log"))), StandardCharsets.UTF_8);
            Matcher matcher = CODE_LINE.matcher(log);
            // Every match is scanned and the last one for this e-mail wins, so a code printed
            // later replaces an earlier one.
            while (matcher.find()) {
                if (matcher.group(1).equals(email)) {
                    code = matcher.group(2);
                }
            }
            if (code == null) {
                Thread.sleep(100);
            }
        }
        assertNotNull("no confirmation code for " + email + " in the backend log", code);
        return code;
    }

    /**
     * blockingGet wraps a checked exception in a RuntimeException; the server's text is the
     * message of the innermost cause.
     */
    private static String messageOf(Throwable thrown) {
        Throwable cause = thrown;
        // Stops at a cause that refers to itself, so the loop cannot run forever.
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        return cause.getMessage();
    }
}
