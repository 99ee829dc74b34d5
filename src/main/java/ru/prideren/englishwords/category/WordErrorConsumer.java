/*
 * Consumer that casts each received object to Throwable and forwards it, with the held presenter,
 * to CategoryPresenter.invokeReportWordError.
 */
package ru.prideren.englishwords.category;

import io.reactivex.functions.Consumer;

public final class WordErrorConsumer implements Consumer {
    public final CategoryPresenter self;

    public WordErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportWordError(self, (Throwable) obj);
    }}
