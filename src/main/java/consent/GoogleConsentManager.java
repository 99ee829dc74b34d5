package consent;

import android.app.Activity;

/**
 * The Google consent flow for the word screen's ad view. Ads are off in this build, so it holds
 * the activity and asks nothing.
 */
public class GoogleConsentManager {
    private final Activity activity;

    public GoogleConsentManager(Activity activity) {
        // Keeps the activity for its whole life, so it must not outlive that activity.
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
