package ru.prideren.englishwords.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.prideren.englishwords.account.AccountJobRig.*;

import android.app.Activity;

import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ru.prideren.polishwords.R;

/** Ask for a password reset on ResetPasswordActivity; the stand-in prints the reset link. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Before
    public void setUp() throws Exception {
        givenOnboarded();
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        String email = newEmail();
        // The account must already exist and be confirmed, or there is nothing to reset.
        createConfirmedAccount(email);
        Activity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                ResetPasswordActivity.createIntent(context(), email)).setup().get();
        reset.findViewById(R.id.reset_password_button).performClick();
        // The request runs off the main thread, so the test polls until the activity finishes
        // itself.
        waitUntil(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(reset).getResultCode());
        // The e-mail is quoted so that its dots and plus signs match literally, and group 1 takes
        // the link up to the first whitespace.
        assertNotNull(readLog("PASSWORD RESET LINK for " + Pattern.quote(email) + ": (\\S+)"));
    }
}
