/*
 * Turns a click into a call to SettingsActivity's static theme handler, passing the activity held
 * here and the clicked view.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.SettingsActivity;

public final class SettingsThemeClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsThemeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.onThemeClicked(activity, view);
    }
}
