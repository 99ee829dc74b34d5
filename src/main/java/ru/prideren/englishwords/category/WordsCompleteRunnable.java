package ru.prideren.englishwords.category;

import java.util.List;

/**
 * Keeps the removed rows' positions so the list can drop them once the removal completes.
 */
public final class WordsCompleteRunnable implements b7.a_2 {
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
