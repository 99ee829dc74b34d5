package app.importing.ui;

import android.util.Pair;

import java.util.List;

import ru.prideren.englishwords.importing.ImportPresenter;

/**
 * Builds a batch from the captured words and an incoming Pair.
 */
public final class PairListFunction implements b7.i_2 {
    public final List words;

    public PairListFunction(List list) {
        this.words = list;
    }

    @Override
    public final Object apply(Object obj) {
        return ImportPresenter.createBatchStatic(this.words, (Pair) obj);
    }
}
