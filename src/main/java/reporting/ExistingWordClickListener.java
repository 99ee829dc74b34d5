/*
 * Each instance is bound to one adapter and one word when created, so a click passes that fixed
 * word and the clicked view to ExistingWordsAdapter's static dispatchWordClick.
 */
package reporting;

import android.view.View;

import ru.prideren.englishwords.report.ExistingWordsAdapter;
import study.WordWithCards;

/**
 * Chip click of one existing word in the report screen's list.
 */
public final class ExistingWordClickListener implements View.OnClickListener {
    public final ExistingWordsAdapter adapter;
    public final WordWithCards word;

    public ExistingWordClickListener(ExistingWordsAdapter adapter, WordWithCards word) {
        this.adapter = adapter;
        this.word = word;
    }

    @Override
    public final void onClick(View view) {
        ExistingWordsAdapter.dispatchWordClick(this.adapter, this.word, view);
    }
}
