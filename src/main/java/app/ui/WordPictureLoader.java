package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import ru.prideren.data.entities.db.Word;
import ru.prideren.englishwords.widget.WordPictureView;
import study.ImageRequest;

/**
 * Loads word pictures into a WordPictureView, showing its loading, error and picture states, or
 * fetches them as Bitmaps.
 */
public class WordPictureLoader {

    private static final t2.a_2 cacheOptions =
            new t2.a_2.a_3()
                    .b(true)
                    .a();

    private final Context context;

    WordPictureLoader(Context context) {
        this.context = context;
    }

    private com.bumptech.glide.k_2<Bitmap> requestBitmap(ImageRequest imageRequest) {
        com.bumptech.glide.k_2<Bitmap> listener = com.bumptech.glide.c_2.t(context)
                .b();

        // "user" sources are parsed as content URIs, "url" is passed as a string, and any other
        // type falls back to the default source.
        if (imageRequest.getType().equals("user")) {
            listener = listener.y0(Uri.parse(imageRequest.getSource()));
        } else if (imageRequest.getType().equals("url")) {
            listener = listener.A0(imageRequest.getSource());
        } else {
            listener = listener.A0(imageRequest.getDefaultSource());
        }
        return listener;
    }

    private void loadIntoView(ImageView imageView, ImageRequest imageRequest, WordPictureView wordPictureView,
                              PictureCallback pictureCallback) {
        // A destroyed Activity is skipped, because starting a Glide request for it can throw.
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed())
            return;

        com.bumptech.glide.l_2 glide = com.bumptech.glide.c_2.u(imageView);

        com.bumptech.glide.k_2<Drawable> listener;

        if (imageRequest.getType().equals("user")) {
            listener = glide.q(Uri.parse(imageRequest.getSource()));
        } else if (imageRequest.getType().equals("url")) {
            listener = glide.s(imageRequest.getSource());
        } else {
            listener = glide.s(imageRequest.getDefaultSource());
        }

        listener.h(c2.a_2.c)
                .E0(k2.k_2.i(cacheOptions))
                .x0(new r2.f_2<Drawable>() {
                    @Override
                    public boolean b(
                            @Nullable com.bumptech.glide.load.engine.GlideException e,
                            Object model,
                            s2.h_2<Drawable> target,
                            boolean isFirstResource) {
                        // Returning false lets Glide still handle the failure on the target after
                        // the error state is shown.
                        wordPictureView.showError();
                        return false;
                    }

                    @Override
                    public boolean a(Drawable resource, Object model,
                                                   s2.h_2<Drawable> target, a2.a_2 dataSource,
                                                   boolean isFirstResource) {
                        wordPictureView.showPicture();
                        // The callback is optional and runs only on success, never on error.
                        if (pictureCallback != null)
                            pictureCallback.onLoaded();
                        // Returning false lets Glide still set the drawable on the target itself.
                        return false;
                    }
                })
                .v0(wordPictureView.getImageView());
    }

    public interface PictureCallback {
        void onLoaded();
    }

    private void loadWordIntoView(ImageView imageView, Word word, WordPictureView wordPictureView, PictureCallback pictureCallback) {
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed())
            return;

        com.bumptech.glide.l_2 glide = com.bumptech.glide.c_2.u(imageView);

        com.bumptech.glide.k_2<Drawable> listener = glide
                .r(word);

        // This variant builds the request from the Word model rather than a source string, with
        // its own cache options.
        listener.c0(true).h(c2.a_2.b)
                .E0(k2.k_2.i(cacheOptions))
                .x0(new r2.f_2<Drawable>() {
                    @Override
                    public boolean b(
                            @Nullable com.bumptech.glide.load.engine.GlideException e,
                            Object model,
                            s2.h_2<Drawable> target,
                            boolean isFirstResource) {
                        wordPictureView.showError();
                        return false;
                    }

                    @Override
                    public boolean a(Drawable resource, Object model,
                                                   s2.h_2<Drawable> target, a2.a_2 dataSource,
                                                   boolean isFirstResource) {
                        wordPictureView.showPicture();
                        if (pictureCallback != null)
                            pictureCallback.onLoaded();
                        return false;
                    }
                })
                .v0(wordPictureView.getImageView());
    }

    public void showPicture(
            final ImageRequest imageRequest,
            final WordPictureView wordPictureView,
            final PictureCallback callback) {
        final ImageView imageView = wordPictureView.getImageView();
        // Resetting to WRAP_CONTENT undoes any fixed size left by an earlier picture before the
        // new load measures the view.
        imageView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wordPictureView.showLoading();
        imageView.requestLayout();
        // The load is posted so it starts after the layout pass requested above.
        imageView.post(new WordPictureRunnable(this, imageView, imageRequest, wordPictureView, callback));
    }

    public void showWordPicture(Word word, WordPictureView wordPictureView, PictureCallback pictureCallback) {
        ImageView imageView = wordPictureView.getImageView();
        imageView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.requestLayout();
        wordPictureView.showLoading();
        imageView.post(new WordPictureRunnable2(this, imageView, word, wordPictureView, pictureCallback));
    }

    /**
     * Each subscription starts a new Glide request; the result is delivered to the emitter as
     * success or error.
     */
    public w6.p_2<Bitmap> fetchBitmapAsync(final ImageRequest imageRequest) {
        return w6.p_2.d(new WordPictureCallback(this, imageRequest));
    }

    private void fetchBitmap(final ImageRequest imageRequest, w6.q_2<Bitmap> emitter) throws Exception {
        requestBitmap(imageRequest).s0(new s2.c_2<Bitmap>() {
            @Override
            public void h(Bitmap resource, t2.d_2<? super Bitmap> transition) {
                emitter.onSuccess(resource);
            }

            @Override
            public void e(@Nullable Drawable errorDrawable) {
                emitter.onError(new IllegalStateException("Picture wasn't loaded (cancelled)"));
            }

            @Override
            public void i(@Nullable Drawable placeholder) {
                emitter.onError(new IllegalStateException("Picture wasn't loaded (failed)"));
            }
        });
    }

    public static void runFetchBitmap(WordPictureLoader loader, ImageRequest imageRequest, w6.q_2<Bitmap> emitter) throws Exception {
        loader.fetchBitmap(imageRequest, emitter);
    }

    public static void runLoadIntoView(WordPictureLoader loader, ImageView imageView, ImageRequest imageRequest, WordPictureView wordPictureView, WordPictureLoader.PictureCallback pictureCallback) {
        loader.loadIntoView(imageView, imageRequest, wordPictureView, pictureCallback);
    }

    public static void runLoadWordIntoView(WordPictureLoader loader, ImageView imageView, Word word, WordPictureView wordPictureView, WordPictureLoader.PictureCallback pictureCallback) {
        loader.loadWordIntoView(imageView, word, wordPictureView, pictureCallback);
    }

}
