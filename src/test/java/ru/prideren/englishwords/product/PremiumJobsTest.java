/*
 * Drives the premium screen under Robolectric in four jobs: open builds ProductActivity in store
 * mode or server-plan mode, the jobs read its recycler and error views, clickPlan taps plan rows,
 * and the outcome is checked through the BillingState and AccountRepository that JobRig.provided
 * returns. The server-plan jobs first need a confirmed, signed-in account, which signedIn creates
 * through the backend's sign-up and confirm endpoints using the code read from the backend log.
 * Each job starts from the onboarded state applied in the @Before method. Any remote config a job
 * needs is written into its storage before the activity is built.
 */
package ru.prideren.englishwords.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.premium.SubscriptionPlan;
import billing.BillingState;
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity;
import ru.prideren.data.repository.AccountRepository;
import ru.prideren.data.repository.RemoteConfigRepository;
import ru.prideren.englishwords.JobRig;
import ru.prideren.englishwords.OnboardingDone;
import ru.prideren.englishwords.account.AccountJobRig;
import ru.prideren.polishwords.R;

/**
 * The premium jobs (premium screen, buying through Google Play, server plans with the payment SDK, the
 * free trial) through ProductActivity and its PremiumFragment, against the backend stand-in. Under
 * Robolectric there is no Google Play, so the store path runs its error branch.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobsTest {

    /**
     * Used for both the sign-up request and the later AccountRepository.signIn call in signedIn,
     * so the two always match.
     */
    private static final String PASSWORD = "secret-password";

    @Before
    public void onboarded() {
        // Applied before each test so every job opens the premium screen as a user past
        // onboarding.
        OnboardingDone.apply();
    }

    @Test
    public void premiumScreenShowsTheStoreErrorWithoutGooglePlay() {
        // false asks for the store products path, which needs Google Play's prices.
        Activity activity = open(false);
        TextView error = activity.findViewById(R.id.product_error);
        JobRig.waitFor("the store products error", () -> error.getVisibility() == View.VISIBLE);
        // Play Billing answers BILLING_UNAVAILABLE: the generic error text with the billing message.
        assertTrue(error.getText().toString(), error.getText().toString().startsWith(activity.getString(R.string.error_has_ocurred)));
        // When loading the store products fails, no rows are listed, so the adapter stays empty.
        assertEquals(0, recycler(activity).getAdapter().getItemCount());
    }

    @Test
    public void buyThroughGooglePlayFailsAndStaysFree() {
        Activity activity = open(false);
        // The tap comes only after the products error shows, so the store load has already
        // finished and failed.
        JobRig.waitFor("the store products error",
                () -> activity.findViewById(R.id.product_error).getVisibility() == View.VISIBLE);
        // What a tap on a store row does (the rows themselves need Google Play's prices).
        PremiumFragment.onProductSelected(premiumFragment(activity), app.catalog.SubscriptionPlan.SUB1_100.getId());
        // Both checks are needed because getLatestDialog returns the most recently created dialog
        // even after it has been dismissed.
        JobRig.waitFor("the purchase error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // Matched case-insensitively on "unavailable" from the billing message rather than on the
        // whole text.
        assertTrue(message.getText().toString(), message.getText().toString().toLowerCase().contains("unavailable"));
        // A failed purchase must leave the billing state on FREE, and the error must not close the
        // screen.
        assertEquals(SubscriptionPlan.FREE, billingState().getPlan());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void serverPlansPaymentPendingThenCancelledStaysFree() throws Exception {
        // The email is kept so that the backend's payment log line for this user can be matched
        // below.
        String email = signedIn();
        // The remote config chooses the payment SDK for server plans (stored as a fetch stores it).
        Map<String, String> config = new HashMap<>();
        config.put("android_purchase_option_button_behavior", "yookassa_sdk");
        // Stored through the repository's store call instead of a fetch, so no network config is
        // involved; it must happen before open(true).
        RemoteConfigRepository.callStoreConfig(JobRig.provided("remoteConfigStorage"), config);

        // true asks for the server plans instead of the store products.
        Activity activity = open(true);
        RecyclerView plans = recycler(activity);
        // The wait goes on until exactly five plan rows are listed.
        JobRig.waitFor("the server plans", () -> plans.getAdapter().getItemCount() == 5);
        clickPlan(plans, "1 year");

        ShadowActivity shadow = Shadows.shadowOf(activity);
        // getNext removes this intent from the started-for-result queue, so the later peek sees
        // only the confirmation screen.
        Intent tokenize = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CheckoutActivity.class.getName(), tokenize.getComponent().getClassName());
        // The payment SDK's tokenization answer: a payment token and the method.
        Intent token = new Intent()
                .putExtra("ru.evtatia.sdk.kassa.payments.extra.PAYMENT_TOKEN", "token-" + UUID.randomUUID())
                .putExtra("ru.evtatia.sdk.kassa.payments.extra.PAYMENT_METHOD_TYPE", "BANK_CARD");
        // Delivers the token as a successful tokenization; the premium screen then creates the
        // payment and starts the confirmation screen.
        shadow.receiveResult(tokenize, Activity.RESULT_OK, token);

        JobRig.waitFor("the confirmation screen", () -> shadow.peekNextStartedActivityForResult() != null);
        // The payment that the premium screen created; its confirmation page shows it and grants no plan.
        String url = AccountJobRig.readLog("PAYMENT \\S+ pending for " + Pattern.quote(email) + " plan 3: (\\S+)");
        // The URL captured from the log line is the confirmation page, which still reads
        // "pending", so opening it has granted nothing.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("pending"));
        }
        Intent confirm = shadow.getNextStartedActivityForResult().intent;
        // Built from the confirmation intent, the SDK activity is already finishing after setup,
        // as the next assertion requires.
        Activity checkout = Robolectric.buildActivity(CheckoutActivity.class, confirm).setup().get();
        assertTrue(checkout.isFinishing());
        // The checkout's own result code is handed back to the premium screen, as it would be when
        // the confirmation screen returns.
        shadow.receiveResult(confirm, Shadows.shadowOf(checkout).getResultCode(), null);

        // A cancelled confirmation must leave both the local billing state and the server's
        // account plan on FREE.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(checkout).getResultCode());
        assertEquals(SubscriptionPlan.FREE, billingState().getPlan());
        // account/plan still answers FREE after the confirmation page was opened.
        assertEquals(SubscriptionPlan.FREE, accountRepository().getPlan().blockingGet());
    }

    @Test
    public void freeTrialBecomesThePlan() throws Exception {
        signedIn();
        Activity activity = open(true);
        RecyclerView plans = recycler(activity);
        JobRig.waitFor("the server plans", () -> plans.getAdapter().getItemCount() == 5);
        // The trial row has no payment step: the tap alone must grant FREE_TRIAL and close the
        // screen.
        clickPlan(plans, "trial");

        JobRig.waitFor("the screen to close", activity::isFinishing);
        assertEquals(SubscriptionPlan.FREE_TRIAL, billingState().getPlan());
    }

    /**
     * Uses the app's own createIntent, and setup takes the activity through create, start, resume
     * and visible.
     */
    private static Activity open(boolean serverPlans) {
        return Robolectric.buildActivity(ProductActivity.class,
                ProductActivity.createIntent(context(), serverPlans)).setup().get();
    }

    private static PremiumFragment premiumFragment(Activity activity) {
        // Looked up by the "premium" tag; a different tag in ProductActivity would make this null.
        return (PremiumFragment) ((ProductActivity) activity).getSupportFragmentManager().findFragmentByTag("premium");
    }

    private static RecyclerView recycler(Activity activity) {
        return activity.findViewById(R.id.product_recycler);
    }

    /** Taps the plan row whose title contains the text (case-insensitive). */
    private static void clickPlan(RecyclerView plans, String title) {
        // A RecyclerView creates its child rows only on measure and layout, so both are run by
        // hand; only rows laid out in the 1080 by 4000 area can be found below.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 1080, 4000);
        // The titles seen are collected so that a miss lists every row that was laid out.
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < plans.getChildCount(); i++) {
            View row = plans.getChildAt(i);
            String text = ((TextView) row.findViewById(R.id.premium_product_title)).getText().toString();
            titles.append(text).append("; ");
            if (text.toLowerCase().contains(title.toLowerCase())) {
                row.performClick();
                JobRig.waitFor("the tap", () -> true);
                return;
            }
        }
        // Reached when no laid-out row matches: asking for "1 year" when the rows are "monthly"
        // and "trial" fails with "monthly; trial; " in the message.
        throw new AssertionError("no plan row '" + title + "' in " + titles);
    }

    private static BillingState billingState() {
        // The purchase manager is provided under this key and used here through its BillingState
        // type.
        return JobRig.provided("purchaseManager");
    }

    private static AccountRepository accountRepository() {
        return JobRig.provided("accountRepository");
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A confirmed account on the stand-in, signed in through the app's AccountRepository. */
    private static String signedIn() throws Exception {
        // A random address makes each run sign up a new account instead of reusing one from an
        // earlier run.
        String email = "user-" + UUID.randomUUID() + "@example.com";
        String signUp = AccountJobRig.post("account/sign_up", null, "email", email, "password", PASSWORD, "ui_lang", "en",
                "flavor", "pl_en", "native_lang", "rus");
        // The sign-up response carries the numeric user_id that the confirm request needs.
        Matcher userId = Pattern.compile("\"user_id\":(\\d+)").matcher(signUp);
        assertTrue(signUp, userId.find());
        // The six-digit confirmation code is read from the backend's log line for this email.
        String code = AccountJobRig.readLog("CONFIRMATION CODE for " + Pattern.quote(email) + ": (\\d{6})");
        AccountJobRig.post("account/confirm_email", null, "user_id", userId.group(1), "code", code, "ui_lang", "en");
        // blockingGet waits for sign-in to complete, so isSignedIn is checked afterwards.
        accountRepository().signIn(email, PASSWORD).blockingGet();
        assertTrue(accountRepository().isSignedIn());
        return email;
    }
}
