package ru.prideren.englishwords.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static ru.prideren.englishwords.account.AccountJobRig.*;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ru.prideren.polishwords.R;

/**
 * Link a Google login to an existing e-mail account. Google sign-in itself is unavailable
 * under Robolectric, so this starts where SignInActivity goes after sign_in_with_google answers
 * needs_enter_password, with an id token of the stand-in's form google:&lt;email&gt;.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkAccountsTest {

    @Before
    public void setUp() throws Exception {
        givenOnboarded();
    }

    @Test
    public void linkGoogleLoginToEmailAccount() throws Exception {
        String email = newEmail();
        // The account must exist and be confirmed before a Google login can be linked to it.
        createConfirmedAccount(email);
        Activity link = Robolectric.buildActivity(EnterPasswordToLinkAccountsActivity.class,
                EnterPasswordToLinkAccountsActivity.createIntent(context(), email, "google:" + email)).setup().get();
        type(link, R.id.password_field, PASSWORD);
        link.findViewById(R.id.continue_button).performClick();
        // The link request runs on io threads, so the screen finishes only after it answers.
        waitUntil(link::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(link).getResultCode());
        assertNotNull(authPrefs().getAccessToken());
        assertEquals(email, authPrefs().getUserEmail());
    }
}
