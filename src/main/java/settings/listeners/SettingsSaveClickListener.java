/*
 * Turns a click into a call to SettingsActivity's static save handler, passing the activity held
 * here and the clicked view.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.SettingsActivity;

public final class SettingsSaveClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsSaveClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.onSaveClicked(activity, view);
    }
}
