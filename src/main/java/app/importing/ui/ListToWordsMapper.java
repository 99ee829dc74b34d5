/*
 * Stateless RxJava Function that casts its input to a List and returns
 * ImportPresenter.pickDisplayNameStatic of it.
 */
package app.importing.ui;

import java.util.List;

import ru.prideren.englishwords.importing.ImportPresenter;
import io.reactivex.functions.Function;

public final class ListToWordsMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return ImportPresenter.pickDisplayNameStatic((List) obj);
    }
}
