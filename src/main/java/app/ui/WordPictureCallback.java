package app.ui;

import study.ImageRequest;

/**
 * Source callback that loads one captured image request into the emitter it is given.
 */
public final class WordPictureCallback implements w6.s_2 {
    public final WordPictureLoader loader;
    public final ImageRequest request;

    public WordPictureCallback(WordPictureLoader wordPictureLoader, ImageRequest imageRequest) {
        this.loader = wordPictureLoader;
        this.request = imageRequest;
    }

    @Override
    public final void a(w6.q_2 emitter) {
        WordPictureLoader.loadImageRequest(this.loader, this.request, emitter);
    }
}
