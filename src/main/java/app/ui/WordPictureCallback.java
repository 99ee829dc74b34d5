/*
 * RxJava Single source for a word picture: each subscription hands the stored loader, the stored
 * request and that subscription's emitter to WordPictureLoader.runFetchBitmap.
 */
package app.ui;

import study.ImageRequest;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class WordPictureCallback implements SingleOnSubscribe {
    public final WordPictureLoader loader;
    public final ImageRequest request;

    public WordPictureCallback(WordPictureLoader wordPictureLoader, ImageRequest imageRequest) {
        this.loader = wordPictureLoader;
        this.request = imageRequest;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) throws Exception {
        // Any exception thrown here propagates out of subscribe, as its signature allows.
        WordPictureLoader.runFetchBitmap(this.loader, this.request, emitter);
    }
}
