/*
 * Callable that defers PictureRepository.countPictures, passing the repository and flag it
 * captured at construction.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

public final class BooleanCallable implements Callable {
    public final PictureRepository pictureRepository;
    public final boolean arg;

    public BooleanCallable(PictureRepository repository, boolean arg) {
        this.pictureRepository = repository;
        this.arg = arg;
    }

    @Override
    public final Object call() {
        return PictureRepository.countPictures(this.pictureRepository, this.arg);
    }
}
