package ru.prideren.englishwords.browseflashcardssetup;

import ru.prideren.data.repository.CategoryRepository;
import ru.prideren.data.repository.WordRepository;

import l6.d_2;

import w7.a_2;

/**
 * Builds a fresh presenter on every get, resolving both repositories from their providers at that
 * moment.
 */
public final class BrowseFlashcardsSetupPresenterFactory implements d_2<BrowseFlashcardsSetupPresenter> {

    private final a_2<WordRepository> wordRepositoryProvider;
    private final a_2<CategoryRepository> flashcardRepositoryProvider;

    public BrowseFlashcardsSetupPresenterFactory(a_2<WordRepository> wordRepositoryProvider, a_2<CategoryRepository> flashcardRepositoryProvider) {
        this.wordRepositoryProvider = wordRepositoryProvider;
        this.flashcardRepositoryProvider = flashcardRepositoryProvider;
    }

    public static BrowseFlashcardsSetupPresenterFactory create(a_2<WordRepository> wordRepositoryProvider, a_2<CategoryRepository> flashcardRepositoryProvider) {
        return new BrowseFlashcardsSetupPresenterFactory(wordRepositoryProvider, flashcardRepositoryProvider);
    }

    public static BrowseFlashcardsSetupPresenter newInstance(WordRepository wordRepository, CategoryRepository flashcardRepository) {
        return new BrowseFlashcardsSetupPresenter(wordRepository, flashcardRepository);
    }

    /**
     * Repositories are taken from the providers per call, not once in the constructor, so each
     * presenter sees the provider's current instance.
     */
    @Override
    public BrowseFlashcardsSetupPresenter get() {
        return newInstance(wordRepositoryProvider.get(), flashcardRepositoryProvider.get());
    }
}
