/*
 * Consumer that casts each received object to Throwable and forwards it, with the held presenter,
 * to CategoryPresenter.invokeReportLoadError.
 */
package ru.prideren.englishwords.category;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {
    public final CategoryPresenter self;

    public LoadErrorConsumer(CategoryPresenter value) {
        self = value;
    }

    @Override
    public final void accept(Object obj) {
        CategoryPresenter.invokeReportLoadError(self, (Throwable) obj);
    }}
