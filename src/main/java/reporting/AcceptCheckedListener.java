/*
 * Binds checkbox changes to one ReportWordMistakeActivity: the captured activity, the button and
 * its new checked state all go to the static dispatchAcceptCheckedChanged, so the activity decides
 * what changes.
 */
package reporting;

import android.widget.CompoundButton;

import ru.prideren.englishwords.report.ReportWordMistakeActivity;

/**
 * Re-evaluates the send button when the accept checkbox changes.
 */
public final class AcceptCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ReportWordMistakeActivity activity;

    public AcceptCheckedListener(ReportWordMistakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        ReportWordMistakeActivity.dispatchAcceptCheckedChanged(this.activity, button, checked);
    }
}
