/*
 * Adapts BrowseFlashcardsSetupPresenter.handleDataLoaded to RxJava's Consumer so that it can take
 * a stream's success values; each accept forwards the CategoryLoadResult unchanged, together with
 * the presenter given at construction.
 */
package setup;

import common.CategoryLoadResult;

import io.reactivex.functions.Consumer;

import ru.prideren.englishwords.browseflashcardssetup.BrowseFlashcardsSetupPresenter;

/**
 * Hands the combined set-up data to the presenter.
 */
public final class LoadSuccessConsumer implements Consumer<CategoryLoadResult> {
    private final BrowseFlashcardsSetupPresenter presenter;

    public LoadSuccessConsumer(BrowseFlashcardsSetupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(CategoryLoadResult result) {
        BrowseFlashcardsSetupPresenter.handleDataLoaded(presenter, result);
    }
}
