/*
 * Dagger factory that builds BrowseFlashcardsSetupPresenter from a word repository provider and a
 * category repository provider, going through newInstance so it can reach the package-private
 * constructor.
 */
package ru.prideren.englishwords.browseflashcardssetup;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrowseFlashcardsSetupPresenterFactory implements Factory<BrowseFlashcardsSetupPresenter> {

    private final Provider<WordRepository> wordRepositoryProvider;
    private final Provider<CategoryRepository> flashcardRepositoryProvider;

    public BrowseFlashcardsSetupPresenterFactory(Provider<WordRepository> wordRepositoryProvider, Provider<CategoryRepository> flashcardRepositoryProvider) {
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.flashcardRepositoryProvider = flashcardRepositoryProvider;
    }

    public static BrowseFlashcardsSetupPresenterFactory create(Provider<WordRepository> wordRepositoryProvider, Provider<CategoryRepository> flashcardRepositoryProvider) {
        return new BrowseFlashcardsSetupPresenterFactory(wordRepositoryProvider, flashcardRepositoryProvider);
    }

    /**
     * Static entry point for generated code that already holds both repositories and needs no
     * providers.
     */
    public static BrowseFlashcardsSetupPresenter newInstance(WordRepository wordRepository, CategoryRepository flashcardRepository) {
        return new BrowseFlashcardsSetupPresenter(wordRepository, flashcardRepository);
    }

    @Override
    public BrowseFlashcardsSetupPresenter get() {
        // Each call builds a new presenter; whether the repositories are shared between calls
        // depends on the providers' scope.
        return newInstance(wordRepositoryProvider.get(), flashcardRepositoryProvider.get());
    }
}
