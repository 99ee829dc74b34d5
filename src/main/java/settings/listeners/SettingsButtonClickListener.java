/*
 * Turns a click into a call to SettingsActivity's static button handler, passing the activity held
 * here and the clicked view.
 */
package settings.listeners;

import android.view.View;

import ru.prideren.englishwords.settings.SettingsActivity;

public final class SettingsButtonClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsButtonClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.onButtonClicked(activity, view);
    }
}
