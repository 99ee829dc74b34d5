/*
 * RxJava Function that casts each item to an ImportPresenter.ImportBatch and hands it, with the
 * stored presenter, to ImportPresenter.mapBatchStatic, returning that result.
 */
package ru.prideren.englishwords.importing;

import io.reactivex.functions.Function;

public final class ImportResultMapper implements Function {
    public final ImportPresenter presenter;

    public ImportResultMapper(ImportPresenter importPresenter) {
        this.presenter = importPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        // Any input that is not an ImportBatch fails the cast with ClassCastException.
        return ImportPresenter.mapBatchStatic(this.presenter, (ImportPresenter.ImportBatch) obj);
    }
}
