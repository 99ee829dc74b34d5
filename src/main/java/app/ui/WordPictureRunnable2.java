/*
 * Deferred task that loads the picture for one Word into views: when run it hands the loader, the
 * ImageView, the word, the WordPictureView and the callback to
 * WordPictureLoader.runLoadWordIntoView.
 */
package app.ui;

import android.widget.ImageView;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.widget.WordPictureView;

public final class WordPictureRunnable2 implements Runnable {
    public final WordPictureLoader.PictureCallback callback;
    public final WordPictureLoader loader;
    public final Word word;
    public final ImageView imageView;
    public final WordPictureView wordPictureView;

    /**
     * All five values are captured at construction, so the run uses the views and word given then,
     * even if the caller has moved on since.
     */
    public WordPictureRunnable2(WordPictureLoader wordPictureLoader, ImageView imageView, Word word, WordPictureView wordPictureView, WordPictureLoader.PictureCallback pictureCallback) {
        this.loader = wordPictureLoader;
        this.imageView = imageView;
        this.word = word;
        this.wordPictureView = wordPictureView;
        this.callback = pictureCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WordPictureLoader.runLoadWordIntoView(this.loader, this.imageView, this.word, this.wordPictureView, this.callback);
    }
}
