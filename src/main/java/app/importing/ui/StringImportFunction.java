/*
 * RxJava Function that casts each input to a String and returns ImportPresenter.pushQueryStatic,
 * applied to it and the presenter stored at construction.
 */
package app.importing.ui;

import ru.prideren.englishwords.importing.ImportPresenter;
import io.reactivex.functions.Function;

public final class StringImportFunction implements Function {
    public final ImportPresenter presenter;

    public StringImportFunction(ImportPresenter importPresenter) {
        this.presenter = importPresenter;
    }

    @Override
    public final Object apply(Object obj) {
        return ImportPresenter.pushQueryStatic(this.presenter, (String) obj);
    }
}
