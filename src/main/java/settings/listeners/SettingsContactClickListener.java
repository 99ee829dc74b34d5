/*
 * Turns a click into a call to SettingsActivity's static contact handler, passing the activity
 * held here and the clicked view.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.SettingsActivity;

public final class SettingsContactClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsContactClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.onContactClicked(activity, view);
    }
}
