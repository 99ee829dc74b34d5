/*
 * Error consumer that casts each received object to Throwable and passes it, with the held
 * presenter, to CategoryPresenter.invokeReportCountError.
 */
package ru.prideren.englishwords.category;

import io.reactivex.functions.Consumer;

public final class CountErrorConsumer implements Consumer {
    public final CategoryPresenter self;

    public CountErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportCountError(self, (Throwable) obj);
    }
}
