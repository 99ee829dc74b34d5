/*
 * When the slider reports a selected option, passes that SliderView.Option and the stored activity
 * to SettingsActivity's static slider handler.
 */
package settings.listeners;

import ru.prideren.englishwords.settings.SettingsActivity;
import ru.prideren.englishwords.widget.SliderView;

public final class SettingsSliderListener implements SliderView.OptionListener {
    public final SettingsActivity activity;

    public SettingsSliderListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(SliderView.Option option) {
        SettingsActivity.onSliderChanged(activity, option);
    }
}
