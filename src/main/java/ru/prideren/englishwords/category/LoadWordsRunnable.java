/*
 * RxJava Action that, each time it runs, calls CategoryPresenter.loadWordsInOrder with the
 * presenter and the sort order that were fixed when it was constructed.
 */
package ru.prideren.englishwords.category;

import app.settings.options.SortOrder;
import io.reactivex.functions.Action;

public final class LoadWordsRunnable implements Action {
    public final CategoryPresenter self;
    public final SortOrder order;

    public LoadWordsRunnable(CategoryPresenter value, SortOrder sortOrder) {
        self = value;
        this.order = sortOrder;
    }

    @Override
    public final void run() {
        CategoryPresenter.loadWordsInOrder(self, this.order);
    }}
