/*
 * Reports whether the goal adapter has a selection by passing that flag and the stored
 * SelectGoalView to SelectGoalView's static notifier.
 */
package settings.listeners;

import ru.prideren.englishwords.settings.SelectGoalView;
import goal.GoalAdapter;

public final class SelectGoalViewListener implements GoalAdapter.SelectionListener {
    public final SelectGoalView goalView;

    public SelectGoalViewListener(SelectGoalView goalView) {
        this.goalView = goalView;
    }

    @Override
    public void onSelectionChanged(boolean hasSelection) {
        SelectGoalView.notifyListener(goalView, hasSelection);
    }
}
