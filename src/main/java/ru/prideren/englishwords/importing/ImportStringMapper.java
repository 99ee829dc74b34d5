/*
 * RxJava Function that pairs each incoming String with the batch given at construction, through
 * ImportPresenter.pairWithNameStatic.
 */
package ru.prideren.englishwords.importing;

import io.reactivex.functions.Function;

public final class ImportStringMapper implements Function {
    public final ImportPresenter.ImportBatch batch;

    public ImportStringMapper(ImportPresenter.ImportBatch importBatch) {
        this.batch = importBatch;
    }

    @Override
    public final Object apply(Object obj) {
        // Any input that is not a String fails the cast with ClassCastException.
        return ImportPresenter.pairWithNameStatic(this.batch, (String) obj);
    }
}
