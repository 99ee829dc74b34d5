/*
 * RxJava Function holding a list fixed at construction. Each input is cast to a Pair and combined
 * with that list through ImportPresenter.createBatchStatic.
 */
package app.importing.ui;

import android.util.Pair;

import java.util.List;

import ru.prideren.englishwords.importing.ImportPresenter;
import io.reactivex.functions.Function;

public final class PairListFunction implements Function {
    public final List words;

    public PairListFunction(List list) {
        this.words = list;
    }

    @Override
    public final Object apply(Object obj) {
        return ImportPresenter.createBatchStatic(this.words, (Pair) obj);
    }
}
