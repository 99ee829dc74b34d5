/*
 * RxJava Function bound to a presenter and a Uri at construction. Each incoming List is passed,
 * with both, to ImportPresenter.loadWordsStatic, and that call's result is returned.
 */
package app.importing.ui;

import android.net.Uri;

import java.util.List;

import ru.prideren.englishwords.importing.ImportPresenter;
import io.reactivex.functions.Function;

public final class WordUriFunction implements Function {
    public final ImportPresenter presenter;
    public final Uri uri;

    public WordUriFunction(ImportPresenter importPresenter, Uri uri) {
        this.presenter = importPresenter;
        this.uri = uri;
    }

    @Override
    public final Object apply(Object obj) {
        return ImportPresenter.loadWordsStatic(this.presenter, this.uri, (List) obj);
    }
}
