/*
 * Error consumer that casts each received object to Throwable and passes it, with the held
 * presenter, to CategoryPresenter.invokeReportRemoveError.
 */
package ru.prideren.englishwords.category;

import io.reactivex.functions.Consumer;

public final class RemoveErrorConsumer implements Consumer {
    public final CategoryPresenter self;

    public RemoveErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportRemoveError(self, (Throwable) obj);
    }}
