/*
 * Turns a click into a call to SettingsActivity's static delete handler, passing the activity held
 * here and the clicked view.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.SettingsActivity;

public final class SettingsDeleteClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsDeleteClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.onDeleteClicked(activity, view);
    }
}
