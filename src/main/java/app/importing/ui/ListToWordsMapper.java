package app.importing.ui;

import java.util.List;

import ru.prideren.englishwords.importing.ImportPresenter;

/**
 * Casts the incoming value to a List and hands it to ImportPresenter.pickDisplayNameStatic.
 */
public final class ListToWordsMapper implements b7.i_2 {
    @Override
    public final Object apply(Object obj) {
        return ImportPresenter.pickDisplayNameStatic((List) obj);
    }
}
