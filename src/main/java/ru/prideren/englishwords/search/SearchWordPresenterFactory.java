package ru.prideren.englishwords.search;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

/**
 * Creates a new presenter with repositories taken from the providers on each get().
 */
public final class SearchWordPresenterFactory implements l6.d_2<SearchWordPresenter> {
    private final w7.a_2<WordRepository> repositoryProvider;

    private final w7.a_2<CategoryRepository> categoryRepositoryProvider;

    public SearchWordPresenterFactory(w7.a_2<WordRepository> repositoryProvider,
                                      w7.a_2<CategoryRepository> categoryRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
    }

    /**
     * Static factory that wraps the two repository providers.
     */
    public static SearchWordPresenterFactory create(
            w7.a_2<WordRepository> repositoryProvider,
            w7.a_2<CategoryRepository> categoryRepositoryProvider) {
        return new SearchWordPresenterFactory(repositoryProvider, categoryRepositoryProvider);
    }

    @Override
    public SearchWordPresenter get() {
        return newInstance(repositoryProvider.get(), categoryRepositoryProvider.get());
    }

    /**
     * Builds a presenter directly from repositories, without providers.
     */
    public static SearchWordPresenter newInstance(WordRepository repository, CategoryRepository categoryRepository) {
        return new SearchWordPresenter(repository, categoryRepository);
    }
}
