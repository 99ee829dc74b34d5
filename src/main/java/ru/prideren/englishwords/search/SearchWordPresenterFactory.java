/*
 * Creates presenters for the dependency graph. get() pulls a fresh WordRepository and
 * CategoryRepository from the providers and builds a new SearchWordPresenter each time, and
 * newInstance exposes the same construction for direct use.
 */
package ru.prideren.englishwords.search;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchWordPresenterFactory implements Factory<SearchWordPresenter> {
    private final Provider<WordRepository> repositoryProvider;

    private final Provider<CategoryRepository> categoryRepositoryProvider;

    public SearchWordPresenterFactory(Provider<WordRepository> repositoryProvider,
                                      Provider<CategoryRepository> categoryRepositoryProvider) {
        this.repositoryProvider = repositoryProvider;
        this.categoryRepositoryProvider = categoryRepositoryProvider;
    }

    public static SearchWordPresenterFactory create(
            Provider<WordRepository> repositoryProvider,
            Provider<CategoryRepository> categoryRepositoryProvider) {
        return new SearchWordPresenterFactory(repositoryProvider, categoryRepositoryProvider);
    }

    /**
     * Each call asks both providers again; whether the repositories are shared depends on how the
     * providers are scoped.
     */
    @Override
    public SearchWordPresenter get() {
        return newInstance(repositoryProvider.get(), categoryRepositoryProvider.get());
    }

    public static SearchWordPresenter newInstance(WordRepository repository, CategoryRepository categoryRepository) {
        return new SearchWordPresenter(repository, categoryRepository);
    }
}
