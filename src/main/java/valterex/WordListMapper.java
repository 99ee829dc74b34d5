/*
 * RxJava mapping step that combines the word list captured at construction with each emitted List
 * through WordLearningPresenter.handleCategoriesSync. Whatever that method returns becomes the
 * mapped item.
 */
package valterex;

import java.util.List;

import ru.prideren.englishwords.word.WordLearningPresenter;

import io.reactivex.functions.Function;

public final class WordListMapper implements Function {
    public final WordLearningPresenter presenter;
    public final List words;

    public WordListMapper(WordLearningPresenter presenter, List words) {
        this.presenter = presenter;
        this.words = words;
    }

    @Override
    public final Object apply(Object o) {
        return WordLearningPresenter.handleCategoriesSync(presenter, words, (List) o);
    }
}
