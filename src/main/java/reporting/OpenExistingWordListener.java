/*
 * Unlike the edit action, this listener captures only the activity; the tapped word comes with
 * each onWordClick call and goes with the activity to
 * ReportWordMistakeActivity.dispatchOpenExistingWord.
 */
package reporting;

import ru.prideren.englishwords.report.ExistingWordsAdapter;
import ru.prideren.englishwords.report.ReportWordMistakeActivity;
import study.WordWithCards;

/**
 * Opens the actions of an existing word tapped in the list.
 */
public final class OpenExistingWordListener implements ExistingWordsAdapter.OnWordClickListener {
    public final ReportWordMistakeActivity activity;

    public OpenExistingWordListener(ReportWordMistakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onWordClick(WordWithCards existingWord) {
        ReportWordMistakeActivity.dispatchOpenExistingWord(this.activity, existingWord);
    }
}
