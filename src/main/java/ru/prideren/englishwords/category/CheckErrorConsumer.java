/*
 * Consumer that casts each received object to Throwable and forwards it, with the held presenter,
 * to CategoryPresenter.invokeReportCheckError.
 */
package ru.prideren.englishwords.category;

import io.reactivex.functions.Consumer;

public final class CheckErrorConsumer implements Consumer {
    public final CategoryPresenter self;

    public CheckErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportCheckError(self, (Throwable) obj);
    }}
