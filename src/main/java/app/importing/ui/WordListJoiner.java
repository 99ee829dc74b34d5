/*
 * RxJava Function that pairs a list fixed at construction with each incoming list. It returns
 * ImportPresenter.importWordsStatic(presenter, stored list, input), in that argument order.
 */
package app.importing.ui;

import java.util.List;

import ru.prideren.englishwords.importing.ImportPresenter;
import io.reactivex.functions.Function;

public final class WordListJoiner implements Function {
    public final ImportPresenter presenter;
    public final List words;

    public WordListJoiner(ImportPresenter importPresenter, List list) {
        this.presenter = importPresenter;
        this.words = list;
    }

    @Override
    public final Object apply(Object obj) {
        return ImportPresenter.importWordsStatic(this.presenter, this.words, (List) obj);
    }
}
