/*
 * Dagger factory for CategoriesPresenter. get() pulls a CategoryRepository from the injected
 * provider on every call and hands it to newInstance, so each presenter gets whatever repository
 * the provider returns at that moment. The static create() and newInstance() build the factory or
 * a presenter without needing an existing factory instance.
 */
package app.categories;

import javax.inject.Provider;

import dagger.internal.Factory;
import ru.prideren.data.repository.CategoryRepository;

/**
 * Builds a new CategoriesPresenter on each get().
 */
public final class CategoriesPresenterFactory implements Factory<CategoriesPresenter> {
    /**
     * A provider is held rather than a repository, so the lookup happens at each get() and not
     * when the factory is built.
     */
    private final Provider<CategoryRepository> categoryRepositoryProvider;

    public CategoriesPresenterFactory(Provider<CategoryRepository> categoryRepositoryProvider) {
        this.categoryRepositoryProvider = categoryRepositoryProvider;
    }

    @Override
    public CategoriesPresenter get() {
        return newInstance(categoryRepositoryProvider.get());
    }

    public static CategoriesPresenterFactory create(Provider<CategoryRepository> categoryRepositoryProvider) {
        return new CategoriesPresenterFactory(categoryRepositoryProvider);
    }

    public static CategoriesPresenter newInstance(CategoryRepository categoryRepository) {
        return new CategoriesPresenter(categoryRepository);
    }
}
