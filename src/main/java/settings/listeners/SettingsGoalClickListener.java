/*
 * Sends a click to SettingsActivity's static goal handler with both the activity and the
 * GoalRepository captured at construction, so that the handler receives the repository as an
 * argument.
 */
package settings.listeners;

import android.view.View;

import sd.GoalRepository;
import ru.prideren.englishwords.settings.SettingsActivity;

public final class SettingsGoalClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final GoalRepository goalSource;

    public SettingsGoalClickListener(SettingsActivity activity, GoalRepository goalSource) {
        this.activity = activity;
        this.goalSource = goalSource;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.onGoalClicked(activity, goalSource, view);
    }
}
