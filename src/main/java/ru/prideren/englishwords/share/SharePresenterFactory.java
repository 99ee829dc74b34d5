/*
 * Builds a SharePresenter for the dependency graph: get takes one ShareHelper and one
 * ShareRepository from their providers and passes them to newInstance, so how long each dependency
 * lives is decided by those providers.
 */
package ru.prideren.englishwords.share;

import dagger.internal.Factory;
import javax.inject.Provider;

import sharing.ShareHelper;
import sharing.ShareRepository;

public final class SharePresenterFactory implements Factory<SharePresenter> {
    private final Provider<ShareHelper> shareHelperProvider;
    private final Provider<ShareRepository> shareRepositoryProvider;

    public SharePresenterFactory(Provider<ShareHelper> shareHelperProvider, Provider<ShareRepository> shareRepositoryProvider) {
        this.shareHelperProvider = shareHelperProvider;
        this.shareRepositoryProvider = shareRepositoryProvider;
    }

    @Override
    public SharePresenter get() {
        // Each get asks both providers again, the helper first and then the repository, and always
        // returns a new presenter.
        return newInstance(shareHelperProvider.get(), shareRepositoryProvider.get());
    }

    public static SharePresenterFactory create(Provider<ShareHelper> shareHelperProvider, Provider<ShareRepository> shareRepositoryProvider) {
        return new SharePresenterFactory(shareHelperProvider, shareRepositoryProvider);
    }

    public static SharePresenter newInstance(ShareHelper shareHelper, ShareRepository shareRepository) {
        return new SharePresenter(shareHelper, shareRepository);
    }
}
