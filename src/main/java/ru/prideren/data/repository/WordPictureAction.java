/*
 * Rx Action that runs PictureRepository.updatePicture for the captured word when executed.
 */
package ru.prideren.data.repository;

import ru.prideren.data.entities.db.Word;
import io.reactivex.functions.Action;

public final class WordPictureAction implements Action {
    public final PictureRepository pictureRepository;
    public final Word word;

    public WordPictureAction(PictureRepository pictureRepository, Word word) {
        this.pictureRepository = pictureRepository;
        this.word = word;
    }

    @Override
    public final void run() {
        PictureRepository.updatePicture(pictureRepository, word);
    }
}
