/*
 * Relays a compound button's toggle, with the button and its new checked state, to
 * SettingsActivity's static sound handler together with the activity stored here.
 */
package settings.listeners;

import android.widget.CompoundButton;

import ru.prideren.englishwords.settings.SettingsActivity;

public final class SettingsSoundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public SettingsSoundCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsActivity.onSoundCheckedChanged(activity, compoundButton, isChecked);
    }
}
