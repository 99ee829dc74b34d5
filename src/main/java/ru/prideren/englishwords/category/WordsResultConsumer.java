/*
 * Consumer that casts each emitted object to CategoryLoadResult and passes it, with the presenter
 * and the sort order captured at construction, to CategoryPresenter.handleLoadResult.
 */
package ru.prideren.englishwords.category;

import common.CategoryLoadResult;
import app.settings.options.SortOrder;
import io.reactivex.functions.Consumer;

public final class WordsResultConsumer implements Consumer {
    public final CategoryPresenter self;
    public final SortOrder order;

    public WordsResultConsumer(CategoryPresenter value, SortOrder order) {
        self = value;
        this.order = order;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.handleLoadResult(self, this.order, (CategoryLoadResult) obj);
    }}
