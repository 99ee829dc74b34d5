/*
 * Consumer that casts each received object to Throwable and forwards it, with the held presenter,
 * to CategoryPresenter.invokeReportSaveError.
 */
package ru.prideren.englishwords.category;

import io.reactivex.functions.Consumer;

public final class SaveErrorConsumer implements Consumer {
    public final CategoryPresenter self;

    public SaveErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportSaveError(self, (Throwable) obj);
    }
}
