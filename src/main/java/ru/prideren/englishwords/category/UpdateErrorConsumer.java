/*
 * Error consumer that casts each received object to Throwable and passes it, with the held
 * presenter, to CategoryPresenter.invokeReportUpdateError.
 */
package ru.prideren.englishwords.category;

import io.reactivex.functions.Consumer;

public final class UpdateErrorConsumer implements Consumer {
    public final CategoryPresenter self;

    public UpdateErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportUpdateError(self, (Throwable) obj);
    }
}
