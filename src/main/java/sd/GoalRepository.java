package sd;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Despite its name, this is the ads-consent helper of the settings screen: it reads the Google UMP
 * consent status and shows the consent form again on request.
 */
public class GoalRepository {
    private final ConsentInformation consentInformation;

    public GoalRepository(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * One of ConsentInformation.ConsentStatus (UNKNOWN 0, NOT_REQUIRED 1, REQUIRED 2, OBTAINED 3).
     */
    public int getConsentStatus() {
        // Reads the status UMP last cached; nothing here requests an update, so it can read
        // UNKNOWN.
        return consentInformation.getConsentStatus();
    }

    /**
     * Loads the consent form and shows it. The listener gets null when the form closes without an
     * error, or the error of loading or showing it.
     */
    public void showConsentForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        // Loading is asynchronous and the form is shown from its success callback; a load failure
        // goes to the same listener, so the caller handles load and show errors alike.
        UserMessagingPlatform.loadConsentForm(activity,
                consentForm -> consentForm.show(activity, listener),
                listener::onConsentFormDismissed);
    }
}
