/*
 * Signs in twice against one confirmed account: first with a wrong password, which must show the
 * error and store no token, then with the right one. The right attempt must finish the screen with
 * RESULT_OK, store the token and e-mail, and load the plan held on the server. The wrong attempt
 * has to come first, because after the right one a token is already stored and the null check
 * would mean nothing.
 */
package ru.prideren.englishwords.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.prideren.englishwords.account.AccountJobRig.*;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.premium.SubscriptionPlan;
import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.polishwords.R;

/** Sign in with e-mail and password on SignInActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        givenOnboarded();
    }

    @Test
    public void signInWithEmailPassword() throws Exception {
        String email = newEmail();
        String token = createConfirmedAccount(email);
        // A server-side plan other than FREE shows that the sign-in loaded the plan.
        post("premium/create_free_trial", token, "flavor", "pl_en", "ui_lang", "en");

        Activity wrong = signIn(email, "wrong-password");
        TextView error = wrong.findViewById(R.id.error_text);
        // The error appears asynchronously once the backend answers, so the test waits for it to
        // become visible.
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong e-mail or password", error.getText().toString());
        assertNull(authPrefs().getAccessToken());

        Activity right = signIn(email, PASSWORD);
        waitUntil(right::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(right).getResultCode());
        assertNotNull(authPrefs().getAccessToken());
        assertEquals(email, authPrefs().getUserEmail());
        // FREE_TRIAL can only come from the server, so this proves that sign-in fetched the plan.
        assertEquals(SubscriptionPlan.FREE_TRIAL, purchasePrefs().getServerPremiumPlan());
    }

    /**
     * Opens SignInActivity for the given e-mail in the sign-in-first flow, types the password and
     * taps sign-in. It checks that the button is enabled before tapping. It returns right after
     * the tap, so each caller waits for its own outcome.
     */
    private static Activity signIn(String email, String password) {
        Activity activity = Robolectric.buildActivity(SignInActivity.class,
                SignInActivity.createIntent(context(), email, RemoteConfigReader.SignInFlow.SIGN_IN_FIRST)).setup().get();
        type(activity, R.id.password_field, password);
        View button = activity.findViewById(R.id.sign_in_button);
        assertTrue(button.isEnabled());
        button.performClick();
        return activity;
    }
}
