/*
 * Adapts BrowseFlashcardsSetupPresenter.handleLoadError to RxJava's Consumer so that it can serve
 * as an error callback; each accept forwards the throwable together with the presenter given at
 * construction.
 */
package setup;

import io.reactivex.functions.Consumer;

import ru.prideren.englishwords.browseflashcardssetup.BrowseFlashcardsSetupPresenter;

/**
 * Hands a failed set-up load to the presenter.
 */
public final class LoadErrorConsumer implements Consumer<Throwable> {
    private final BrowseFlashcardsSetupPresenter presenter;

    public LoadErrorConsumer(BrowseFlashcardsSetupPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable e) {
        BrowseFlashcardsSetupPresenter.handleLoadError(presenter, e);
    }
}
