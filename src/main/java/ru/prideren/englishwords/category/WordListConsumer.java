/*
 * Consumer that casts each emitted value to a raw List and passes it, together with the presenter
 * and the sort order captured at construction, to CategoryPresenter.handleWords.
 */
package ru.prideren.englishwords.category;

import app.settings.options.SortOrder;

import java.util.List;
import io.reactivex.functions.Consumer;

public final class WordListConsumer implements Consumer {
    public final CategoryPresenter self;
    public final SortOrder order;

    public WordListConsumer(CategoryPresenter value, SortOrder order) {
        self = value;
        this.order = order;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.handleWords(self, this.order, (List) obj);
    }}
