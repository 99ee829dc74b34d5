/*
 * Plugs Word pictures into Glide: build() returns a WordLoader holding this factory, the loader
 * accepts only words with a picture id and wraps each one in a WordFetcher, and the fetcher reads
 * the factory's pictureRepository at load time. Because the field is read on each load and not
 * captured, an injection that happens after build() still takes effect for later loads.
 */
package loaders;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.nio.ByteBuffer;

import ru.prideren.data.entities.db.Word;
import ru.prideren.data.repository.PictureRepository;

/**
 * Lets Glide load a Word's picture: the bytes come from PictureRepository.loadPicture (stored
 * content, or downloaded and stored on first use). The repository is set by the DI
 * (WordByteBufferFactoryInjector); without one, every load fails.
 */
public class WordByteBufferFactory implements ModelLoaderFactory<Word, ByteBuffer> {
    /**
     * Package-private and mutable so WordByteBufferFactoryInjector can assign it; null until that
     * happens.
     */
    PictureRepository pictureRepository;

    @NonNull
    @Override
    public ModelLoader<Word, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new WordLoader(this);
    }

    @Override
    public void teardown() {
    }

    static class WordLoader implements ModelLoader<Word, ByteBuffer> {
        private final WordByteBufferFactory factory;

        WordLoader(WordByteBufferFactory factory) {
            this.factory = factory;
        }

        @Nullable
        @Override
        public LoadData<ByteBuffer> buildLoadData(@NonNull Word word, int width, int height, @NonNull Options options) {
            // Keyed by the picture id, so a word whose picture changes gets a fresh cache entry.
            return new LoadData<>(new ObjectKey("word_picture_" + word.getPictureId()), new WordFetcher(factory, word));
        }

        /**
         * Words with a null picture id are refused here, so Glide never builds load data for them
         * and no cache key of the form word_picture_null is made.
         */
        @Override
        public boolean handles(@NonNull Word word) {
            return word.getPictureId() != null;
        }
    }

    static class WordFetcher implements DataFetcher<ByteBuffer> {
        private final WordByteBufferFactory factory;
        private final Word word;

        WordFetcher(WordByteBufferFactory factory, Word word) {
            this.factory = factory;
            this.word = word;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {
            // A missing repository and a null result both end in onLoadFailed with the word's id
            // in the message; each load fires exactly one of the two callbacks.
            PictureRepository repository = factory.pictureRepository;
            ByteBuffer data = repository == null ? null : repository.loadPicture(word);
            if (data == null) {
                callback.onLoadFailed(new IllegalStateException("No picture for word " + word.getId()));
            } else {
                callback.onDataReady(data);
            }
        }

        /**
         * Nothing to release or interrupt: loadData finishes its work before it returns and keeps
         * no stream open.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Glide's disk cache strategies look at this source to decide whether the raw bytes
            // are worth caching.
            return DataSource.LOCAL;
        }
    }
}
