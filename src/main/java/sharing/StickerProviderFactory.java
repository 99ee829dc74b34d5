/*
 * Dagger factory for StickerProvider, which takes no dependencies. It holds no state, so every
 * instance builds the same kind of provider.
 */
package sharing;

import dagger.internal.Factory;

/**
 * Creates a new sticker provider on each get.
 */
public final class StickerProviderFactory implements Factory<StickerProvider> {

    @Override
    public StickerProvider get() {
        return newInstance();
    }

    public static StickerProviderFactory create() {
        return new StickerProviderFactory();
    }

    public static StickerProvider newInstance() {
        return new StickerProvider();
    }
}
