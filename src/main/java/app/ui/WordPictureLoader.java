/*
 * Loads pictures with Glide, either into a WordPictureView or as a standalone Bitmap. An
 * ImageRequest's type selects the source: "user" parses the source as a Uri, "url" passes the
 * source string, and any other type uses the default source. showPicture and showWordPicture reset
 * the image view to wrap its content, switch the container to its loading state, and post a
 * runnable holding the loader and the arguments. View loads switch WordPictureView to its picture
 * or error state and call PictureCallback only on success. fetchBitmapAsync wraps a bitmap load in
 * an RxJava Single through WordPictureCallback.
 */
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

public class WordPictureLoader {

    /**
     * Cross-fade is enabled, so the previous drawable fades out while the new picture fades in,
     * rather than the new one being drawn over it.
     */
    private static final DrawableCrossFadeFactory cacheOptions =
            new DrawableCrossFadeFactory.Builder()
                    .setCrossFadeEnabled(true)
                    .build();

    /**
     * Used only for bitmap fetches; view loads take their context and lifecycle from the image
     * view.
     */
    private final Context context;

    WordPictureLoader(Context context) {
        this.context = context;
    }

    private RequestBuilder<Bitmap> requestBitmap(ImageRequest imageRequest) {
        // The bitmap request is tied to the loader's context rather than to a view, so it lives
        // independently of any view.
        RequestBuilder<Bitmap> listener = Glide.with(context)
                .asBitmap();

        if (imageRequest.getType().equals("user")) {
            listener = listener.load(Uri.parse(imageRequest.getSource()));
        } else if (imageRequest.getType().equals("url")) {
            listener = listener.load(imageRequest.getSource());
        } else {
            listener = listener.load(imageRequest.getDefaultSource());
        }
        return listener;
    }

    private void loadIntoView(ImageView imageView, ImageRequest imageRequest, WordPictureView wordPictureView,
                              PictureCallback pictureCallback) {
        Context context = imageView.getContext();
        // Glide refuses to start a load for a destroyed activity, so the call returns quietly
        // instead.
        if (context instanceof Activity && ((Activity) context).isDestroyed())
            return;

        // Binding to the view ties the request to the lifecycle of the view's host, so the load is
        // cleared when that host goes away.
        RequestManager glide = Glide.with(imageView);

        RequestBuilder<Drawable> listener;

        if (imageRequest.getType().equals("user")) {
            listener = glide.load(Uri.parse(imageRequest.getSource()));
        } else if (imageRequest.getType().equals("url")) {
            listener = glide.load(imageRequest.getSource());
        } else {
            listener = glide.load(imageRequest.getDefaultSource());
        }

        // DATA keeps the original fetched bytes on disk, so a repeat load of the same source
        // decodes from cache instead of fetching again.
        listener.diskCacheStrategy(DiskCacheStrategy.DATA)
                .transition(DrawableTransitionOptions.withCrossFade(cacheOptions))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(
                            @Nullable GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                        wordPictureView.showError();
                        // Returning false lets Glide continue its normal handling of the target
                        // after the error view is shown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        // The container switches to its picture state before the callback runs, so
                        // the callback sees the picture already displayed.
                        wordPictureView.showPicture();
                        if (pictureCallback != null)
                            pictureCallback.onLoaded();
                        return false;
                    }
                })
                .into(wordPictureView.getImageView());
    }

    public interface PictureCallback {
        void onLoaded();
    }

    private void loadWordIntoView(ImageView imageView, Word word, WordPictureView wordPictureView, PictureCallback pictureCallback) {
        Context context = imageView.getContext();
        if (context instanceof Activity && ((Activity) context).isDestroyed())
            return;

        RequestManager glide = Glide.with(imageView);

        RequestBuilder<Drawable> listener = glide
                .load(word);

        // Both caches are bypassed, so every call loads the Word picture again from its source.
        listener.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .transition(DrawableTransitionOptions.withCrossFade(cacheOptions))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(
                            @Nullable GlideException e,
                            Object model,
                            Target<Drawable> target,
                            boolean isFirstResource) {
                        wordPictureView.showError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        wordPictureView.showPicture();
                        if (pictureCallback != null)
                            pictureCallback.onLoaded();
                        return false;
                    }
                })
                .into(wordPictureView.getImageView());
    }

    public void showPicture(
            final ImageRequest imageRequest,
            final WordPictureView wordPictureView,
            final PictureCallback callback) {
        final ImageView imageView = wordPictureView.getImageView();
        // Resetting to wrap content keeps the previous picture's size from constraining the next
        // one; requestLayout applies the change.
        imageView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wordPictureView.showLoading();
        imageView.requestLayout();
        // Posting delays the load to a later turn of the UI thread's message queue, after this
        // method has set up the loading state.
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

    public Single<Bitmap> fetchBitmapAsync(final ImageRequest imageRequest) {
        // Single.create runs WordPictureCallback once per subscription, so each subscriber starts
        // its own load.
        return Single.create(new WordPictureCallback(this, imageRequest));
    }

    private void fetchBitmap(final ImageRequest imageRequest, SingleEmitter<Bitmap> emitter) throws Exception {
        // A CustomTarget built without dimensions asks Glide for the image at its original size.
        requestBitmap(imageRequest).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                emitter.onSuccess(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // A load that is cleared before delivering a bitmap ends the Single with an error,
                // so subscribers are not left waiting.
                emitter.onError(new IllegalStateException("Picture wasn't loaded (cancelled)"));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                emitter.onError(new IllegalStateException("Picture wasn't loaded (failed)"));
            }
        });
    }

    /**
     * The static entry points forward to the private load methods so that other classes in the
     * package can trigger them.
     */
    public static void runFetchBitmap(WordPictureLoader loader, ImageRequest imageRequest, SingleEmitter<Bitmap> emitter) throws Exception {
        loader.fetchBitmap(imageRequest, emitter);
    }

    public static void runLoadIntoView(WordPictureLoader loader, ImageView imageView, ImageRequest imageRequest, WordPictureView wordPictureView, WordPictureLoader.PictureCallback pictureCallback) {
        loader.loadIntoView(imageView, imageRequest, wordPictureView, pictureCallback);
    }

    public static void runLoadWordIntoView(WordPictureLoader loader, ImageView imageView, Word word, WordPictureView wordPictureView, WordPictureLoader.PictureCallback pictureCallback) {
        loader.loadWordIntoView(imageView, word, wordPictureView, pictureCallback);
    }

}
