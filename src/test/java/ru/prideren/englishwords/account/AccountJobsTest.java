package ru.prideren.englishwords.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.PrefsStore;
import app.prefs.PurchasePrefs;
import app.prefs.UserAuthPrefs;
import app.premium.SubscriptionPlan;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.englishwords.widget.EpicTextField;
import ru.prideren.polishwords.R;

/**
 * Jobs 26-29 (sign in, sign up and confirm, reset password, link a Google login) through the
 * account screens against the backend stand-in (system properties backend.url and backend.log).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String PASSWORD = "secret-password";

    @Test
    public void signInWithEmailPassword() throws Exception {
        String email = newEmail();
        String token = createConfirmedAccount(email);
        // A server-side plan other than FREE shows that the sign-in loaded the plan.
        post("premium/create_free_trial", token, "flavor", "pl_en", "ui_lang", "en");

        Activity wrong = signIn(email, "wrong-password");
        TextView error = wrong.findViewById(R.id.error_text);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong e-mail or password", error.getText().toString());
        assertNull(authPrefs().getAccessToken());

        Activity right = signIn(email, PASSWORD);
        waitUntil(right::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(right).getResultCode());
        assertNotNull(authPrefs().getAccessToken());
        assertEquals(email, authPrefs().getUserEmail());
        assertEquals(SubscriptionPlan.FREE_TRIAL, purchasePrefs().getServerPremiumPlan());
    }

    @Test
    public void signUpAndConfirmEmail() throws Exception {
        String email = newEmail();
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class,
                SignUpActivity.createIntent(context(), email, RemoteConfigReader.SignInFlow.SIGN_UP_FIRST)).setup().get();
        type(signUp, R.id.password_field, PASSWORD);
        type(signUp, R.id.repeat_password_field, PASSWORD);
        signUp.findViewById(R.id.sign_up_button).performClick();
        waitUntil(() -> Shadows.shadowOf(signUp).peekNextStartedActivityForResult() != null);
        Intent confirmIntent = Shadows.shadowOf(signUp).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmEmailActivity.class.getName(), confirmIntent.getComponent().getClassName());
        assertNull(authPrefs().getAccessToken());

        Activity confirm = Robolectric.buildActivity(ConfirmEmailActivity.class, confirmIntent).setup().get();
        type(confirm, R.id.email_confirmation_field, readLog("CONFIRMATION CODE for " + Pattern.quote(email) + ": (\\d{6})"));
        confirm.findViewById(R.id.confirm_email_button).performClick();
        waitUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(confirm).getResultCode());
        assertNotNull(authPrefs().getAccessToken());
        assertEquals(email, authPrefs().getUserEmail());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String email = newEmail();
        createConfirmedAccount(email);
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                ResetPasswordActivity.createIntent(context(), email)).setup().get();
        reset.findViewById(R.id.reset_password_button).performClick();
        waitUntil(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reset).getResultCode());
        assertNotNull(readLog("PASSWORD RESET LINK for " + Pattern.quote(email) + ": (\\S+)"));
    }

    @Test
    public void linkGoogleLoginToEmailAccount() throws Exception {
        String email = newEmail();
        createConfirmedAccount(email);
        // What SignInActivity opens after sign_in_with_google answers needs_enter_password.
        Activity link = Robolectric.buildActivity(EnterPasswordToLinkAccountsActivity.class,
                EnterPasswordToLinkAccountsActivity.createIntent(context(), email, "google:" + email)).setup().get();
        type(link, R.id.password_field, PASSWORD);
        link.findViewById(R.id.continue_button).performClick();
        waitUntil(link::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(link).getResultCode());
        assertNotNull(authPrefs().getAccessToken());
        assertEquals(email, authPrefs().getUserEmail());
    }

    private static Activity signIn(String email, String password) {
        Activity activity = Robolectric.buildActivity(SignInActivity.class,
                SignInActivity.createIntent(context(), email, RemoteConfigReader.SignInFlow.SIGN_IN_FIRST)).setup().get();
        type(activity, R.id.password_field, password);
        View button = activity.findViewById(R.id.sign_in_button);
        assertTrue(button.isEnabled());
        button.performClick();
        return activity;
    }

    private static void type(Activity activity, int fieldId, String text) {
        ((EpicTextField) activity.findViewById(fieldId)).getTextField().setText(text);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static UserAuthPrefs authPrefs() {
        return new UserAuthPrefs(new PrefsStore(context()));
    }

    private static PurchasePrefs purchasePrefs() {
        return new PurchasePrefs(new PrefsStore(context()));
    }

    private static String newEmail() {
        return "user-" + UUID.randomUUID() + "@example.com";
    }

    /** Runs the main looper until the condition holds; the requests run on Rx io threads. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int attempt = 0; attempt < 100 && !condition.getAsBoolean(); attempt++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** Sets up a confirmed e-mail account on the stand-in directly; answers its access token. */
    static String createConfirmedAccount(String email) throws Exception {
        String signUp = post("account/sign_up", null, "email", email, "password", PASSWORD, "ui_lang", "en",
                "flavor", "pl_en", "native_lang", "rus");
        Matcher userId = Pattern.compile("\"user_id\":(\\d+)").matcher(signUp);
        assertTrue(signUp, userId.find());
        String code = readLog("CONFIRMATION CODE for " + Pattern.quote(email) + ": (\\d{6})");
        String confirm = post("account/confirm_email", null, "user_id", userId.group(1), "code", code, "ui_lang", "en");
        Matcher token = Pattern.compile("\"access_token\":\"([^\"]+)\"").matcher(confirm);
        assertTrue(confirm, token.find());
        return token.group(1);
    }

    static String post(String path, String bearer, String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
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
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The last match of the pattern's group 1 in the stand-in's log, read again for a few seconds. */
    static String readLog(String regex) throws Exception {
        Pattern pattern = Pattern.compile(regex);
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
