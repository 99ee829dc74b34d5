/*
 * Click listener holding one activity; each click passes it and the clicked view to
 * ReportWordMistakeActivity.dispatchSendReport and does nothing else itself.
 */
package reporting;

import android.view.View;

import ru.prideren.englishwords.report.ReportWordMistakeActivity;

/**
 * The send button of the report screen.
 */
public final class SendClickListener implements View.OnClickListener {
    public final ReportWordMistakeActivity activity;

    public SendClickListener(ReportWordMistakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ReportWordMistakeActivity.dispatchSendReport(this.activity, view);
    }
}
