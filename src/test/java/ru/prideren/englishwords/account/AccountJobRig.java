package ru.prideren.englishwords.account;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Provider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.catalog.Language;
import app.prefs.AppSettings;
import app.prefs.PrefsStore;
import app.prefs.PurchasePrefs;
import app.prefs.UserAuthPrefs;
import ru.prideren.englishwords.EnglishWordsApp;
import ru.prideren.englishwords.widget.EpicTextField;

/**
 * What the account and menu job tests share: the onboarded start state, the app's own component
 * parts, waiting for Rx io work, and set-up calls to the backend stand-in (system properties
 * backend.url and backend.log).
 */
public final class AccountJobRig {

    /**
     * Every account made here uses this one password, and the tests type it into the screens.
     */
    public static final String PASSWORD = "secret-password";

    private AccountJobRig() {
    }

    /** The state the jobs start from: onboarding chose the native language (the app's own AppSettings). */
    public static void givenOnboarded() throws Exception {
        // This changes the instance the app's component provides, which is the one its screens
        // read, not a separate copy.
        AppSettings appSettings = (AppSettings) appPart("appSettings").get();
        appSettings.setNativeLanguage(Language.RUS);
    }

    /** A provider of the app's own component (EnglishWordsApp -> DaggerComponents), by its field name. */
    public static Provider<?> appPart(String name) throws Exception {
        Object component = EnglishWordsApp.getInstance().getAppComponent();
        // The name must match the field in the generated component class. If the field is renamed,
        // this throws NoSuchFieldException.
        Field field = component.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (Provider<?>) field.get(component);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static UserAuthPrefs authPrefs() {
        return new UserAuthPrefs(new PrefsStore(context()));
    }

    public static PurchasePrefs purchasePrefs() {
        return new PurchasePrefs(new PrefsStore(context()));
    }

    public static String newEmail() {
        return "user-" + UUID.randomUUID() + "@example.com";
    }

    public static void type(Activity activity, int fieldId, String text) {
        ((EpicTextField) activity.findViewById(fieldId)).getTextField().setText(text);
    }

    /** Runs the main looper until the condition holds; the requests run on Rx io threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // There are at most 100 rounds with 100 ms sleeps, about 10 seconds. The sleep lets the io
        // threads work, and idling the main looper runs what they posted back.
        for (int attempt = 0; attempt < 100 && !condition.getAsBoolean(); attempt++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        }
        // The condition is checked once more, so a timeout fails with a message instead of passing
        // unnoticed.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Sets up a confirmed e-mail account on the stand-in directly; answers its access token. */
    public static String createConfirmedAccount(String email) throws Exception {
        String signUp = post("account/sign_up", null, "email", email, "password", PASSWORD, "ui_lang", "en",
                "flavor", "pl_en", "native_lang", "rus");
        // The id is taken from the JSON text by a pattern; the body is not parsed.
        Matcher userId = Pattern.compile("\"user_id\":(\\d+)").matcher(signUp);
        assertTrue(signUp, userId.find());
        String code = readLog("CONFIRMATION CODE for " + Pattern.quote(email) + ": (\\d{6})");
        String confirm = post("account/confirm_email", null, "user_id", userId.group(1), "code", code, "ui_lang", "en");
        Matcher token = Pattern.compile("\"access_token\":\"([^\"]+)\"").matcher(confirm);
        assertTrue(confirm, token.find());
        return token.group(1);
    }

    public static String post(String path, String bearer, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        // form holds name and value pairs, so an odd length throws ArrayIndexOutOfBoundsException.
        // Only values are encoded: ("email", "a@b") gives email=a%40b.
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        // The path is appended as is, so backend.url must end with a slash.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("backend.url") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (bearer != null) {
            connection.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // For a status of 400 or above the error body is returned instead of an exception, so
        // callers can assert on it.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The last match of the pattern's group 1 in the stand-in's log, read again for a few seconds. */
    public static String readLog(String regex) throws Exception {
        Pattern pattern = Pattern.compile(regex);
        // There are up to 50 reads 100 ms apart, about 5 seconds. The whole file is read each
        // time, and the last match wins, so a code sent again gives the newest one.
        for (int attempt = 0; attempt < 50; attempt++) {
            Matcher matcher = pattern.matcher(new String(Files.readAllBytes(Paths.get(System.getProperty("backend.log"))),
                    StandardCharsets.UTF_8));
            String found = null;
            while (matcher.find()) {
                found = matcher.group(1);
            }
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("not in the backend log: " + regex);
    }
}
