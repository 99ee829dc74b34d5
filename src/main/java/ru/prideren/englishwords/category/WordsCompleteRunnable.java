/*
 * Action that, when run, passes the position list given at construction to
 * CategoryPresenter.invokeShowSelectedPositions, along with the presenter. The list is stored by
 * reference and not copied.
 */
package ru.prideren.englishwords.category;

import java.util.List;
import io.reactivex.functions.Action;

public final class WordsCompleteRunnable implements Action {
    public final CategoryPresenter self;
    public final List positions;

    public WordsCompleteRunnable(CategoryPresenter value, List list) {
        self = value;
        this.positions = list;
    }

    @Override
    public final void run() {
        CategoryPresenter.invokeShowSelectedPositions(self, this.positions);
    }
}
