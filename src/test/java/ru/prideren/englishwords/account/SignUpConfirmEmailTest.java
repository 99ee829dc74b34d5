package ru.prideren.englishwords.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static ru.prideren.englishwords.account.AccountJobRig.*;

import android.app.Activity;
import android.content.Intent;

import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ru.prideren.data.repository.RemoteConfigReader;
import ru.prideren.polishwords.R;

/** Sign up on SignUpActivity, then confirm the e-mail with the code the stand-in printed. */
@RunWith(RobolectricTestRunner.class)
public class SignUpConfirmEmailTest {

    @Before
    public void setUp() throws Exception {
        givenOnboarded();
    }

    @Test
    public void signUpAndConfirmEmail() throws Exception {
        String email = newEmail();
        Activity signUp = Robolectric.buildActivity(SignUpActivity.class,
                SignUpActivity.createIntent(context(), email, RemoteConfigReader.SignInFlow.SIGN_UP_FIRST)).setup().get();
        type(signUp, R.id.password_field, PASSWORD);
        type(signUp, R.id.repeat_password_field, PASSWORD);
        signUp.findViewById(R.id.sign_up_button).performClick();
        // Sign-up answers asynchronously, so the test waits until a start-for-result request has
        // been recorded.
        waitUntil(() -> Shadows.shadowOf(signUp).peekNextStartedActivityForResult() != null);
        Intent confirmIntent = Shadows.shadowOf(signUp).getNextStartedActivityForResult().intent;
        assertEquals(ConfirmEmailActivity.class.getName(), confirmIntent.getComponent().getClassName());
        // Signing up alone must not sign the user in; the token arrives only with the confirmed
        // code.
        assertNull(authPrefs().getAccessToken());

        // Robolectric only records the start request, so the confirmation screen is built by hand
        // from the captured intent.
        Activity confirm = Robolectric.buildActivity(ConfirmEmailActivity.class, confirmIntent).setup().get();
        // readLog returns the last code printed for this address, so a resent code would win over
        // an earlier one.
        type(confirm, R.id.email_confirmation_field, readLog("CONFIRMATION CODE for " + Pattern.quote(email) + ": (\\d{6})"));
        confirm.findViewById(R.id.confirm_email_button).performClick();
        waitUntil(confirm::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(confirm).getResultCode());
        assertNotNull(authPrefs().getAccessToken());
        assertEquals(email, authPrefs().getUserEmail());
    }
}
