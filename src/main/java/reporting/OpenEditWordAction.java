/*
 * Edit action bound to one activity and one existing word at creation; perform() takes no
 * arguments, so the captured word is what ReportWordMistakeActivity.dispatchOpenEditWord receives.
 */
package reporting;

import ru.prideren.englishwords.report.ReportWordMistakeActivity;
import ru.prideren.englishwords.word.ActionsDialogBuilder;
import study.WordWithCards;

/**
 * The edit action of an existing word: opens the edit-word screen.
 */
public final class OpenEditWordAction implements ActionsDialogBuilder.EditListener {
    public final ReportWordMistakeActivity activity;
    public final WordWithCards word;

    public OpenEditWordAction(ReportWordMistakeActivity activity, WordWithCards word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public final void perform() {
        ReportWordMistakeActivity.dispatchOpenEditWord(this.activity, this.word);
    }
}
