/*
 * Turns a click into a call to SettingsActivity's static logout handler, passing the activity held
 * here and the clicked view.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.SettingsActivity;

public final class SettingsLogoutClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsLogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.onLogoutClicked(activity, view);
    }
}
