/*
 * Dagger factory for StickerPickerPresenter. Each get asks the provider for a StickerProvider and
 * passes it to newInstance, so whether presenters share one sticker source depends on how that
 * provider is scoped.
 */
package stickers;

import dagger.internal.Factory;
import javax.inject.Provider;

import sharing.StickerProvider;

/**
 * Creates a new presenter on each get, with a sticker provider from the given provider.
 */
public final class StickerPickerPresenterFactory implements Factory<StickerPickerPresenter> {
    /**
     * Resolved only in get, never in the constructor or in create.
     */
    private final Provider<StickerProvider> stickerProviderProvider;

    public StickerPickerPresenterFactory(Provider<StickerProvider> stickerProviderProvider) {
        this.stickerProviderProvider = stickerProviderProvider;
    }

    @Override
    public StickerPickerPresenter get() {
        return newInstance(stickerProviderProvider.get());
    }

    public static StickerPickerPresenterFactory create(Provider<StickerProvider> stickerProviderProvider) {
        return new StickerPickerPresenterFactory(stickerProviderProvider);
    }

    public static StickerPickerPresenter newInstance(StickerProvider stickerProvider) {
        return new StickerPickerPresenter(stickerProvider);
    }
}
