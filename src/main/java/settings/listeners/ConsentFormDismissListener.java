/*
 * Hands a consent form's dismissal, with any form error, to a static SettingsActivity method along
 * with the activity captured at construction.
 */
package settings.listeners;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import ru.prideren.englishwords.settings.SettingsActivity;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final SettingsActivity activity;

    public ConsentFormDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        SettingsActivity.onConsentFormDismissed(activity, formError);
    }
}
