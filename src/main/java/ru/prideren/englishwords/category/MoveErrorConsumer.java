/*
 * Consumer that casts each received object to Throwable and forwards it, with the held presenter,
 * to CategoryPresenter.invokeReportMoveError.
 */
package ru.prideren.englishwords.category;

import io.reactivex.functions.Consumer;

public final class MoveErrorConsumer implements Consumer {
    public final CategoryPresenter self;

    public MoveErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportMoveError(self, (Throwable) obj);
    }
}
