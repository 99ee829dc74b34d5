package valterex;

import ru.prideren.englishwords.word.WordLearningPresenter;
import java.util.List;
import io.reactivex.functions.Function;

/**
 * Mapping step that turns each list of category keys into the category sync of the presenter.
 */
public final class WordListSourceMapper implements Function {
    public final WordLearningPresenter presenter;

    public WordListSourceMapper(WordLearningPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object o) {
        // Raw List cast, so element types are not checked here. The returned value is what the
        // stream maps each list to.
        return WordLearningPresenter.handleNewCategories(presenter, (List) o);
    }
}
