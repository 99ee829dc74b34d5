/*
 * Assigns WordByteBufferFactory's package-private repository field from the DI graph; passing null
 * makes every later picture load fail.
 */
package loaders;

import ru.prideren.data.repository.PictureRepository;

/**
 * Sets the repository WordByteBufferFactory reads pictures from.
 */
public final class WordByteBufferFactoryInjector {
    private WordByteBufferFactoryInjector() {
    }

    public static void injectPictureRepository(WordByteBufferFactory instance, PictureRepository pictureRepository) {
        instance.pictureRepository = pictureRepository;
    }
}
