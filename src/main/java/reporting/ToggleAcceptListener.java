package reporting;

import android.view.View;

import ru.prideren.englishwords.report.ReportWordMistakeActivity;

/**
 * A tap on the label next to the accept checkbox toggles the checkbox.
 */
public final class ToggleAcceptListener implements View.OnClickListener {
    public final ReportWordMistakeActivity activity;

    public ToggleAcceptListener(ReportWordMistakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity flips the checkbox, which then fires AcceptCheckedListener, so the send
        // button updates too.
        ReportWordMistakeActivity.dispatchToggleAccept(this.activity, view);
    }
}
