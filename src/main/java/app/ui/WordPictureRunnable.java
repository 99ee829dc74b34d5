/*
 * Deferred task that loads a picture for one ImageRequest into views: when run it hands the
 * loader, the ImageView, the request, the WordPictureView and the callback to
 * WordPictureLoader.runLoadIntoView.
 */
package app.ui;

import android.widget.ImageView;

import ru.prideren.englishwords.widget.WordPictureView;
import study.ImageRequest;

public final class WordPictureRunnable implements Runnable {
    public final WordPictureLoader.PictureCallback callback;
    public final WordPictureLoader loader;
    public final ImageRequest request;
    public final ImageView imageView;
    public final WordPictureView wordPictureView;

    /**
     * All five values are captured at construction, so the run uses the views and request given
     * then, even if the caller has moved on since.
     */
    public WordPictureRunnable(WordPictureLoader wordPictureLoader, ImageView imageView, ImageRequest imageRequest, WordPictureView wordPictureView, WordPictureLoader.PictureCallback pictureCallback) {
        this.loader = wordPictureLoader;
        this.imageView = imageView;
        this.request = imageRequest;
        this.wordPictureView = wordPictureView;
        this.callback = pictureCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WordPictureLoader.runLoadIntoView(this.loader, this.imageView, this.request, this.wordPictureView, this.callback);
    }
}
