package ru.prideren.englishwords.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.nio.ByteBuffer;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import ru.prideren.data.entities.db.Word;

import loaders.WordByteBufferFactory;

import ru.prideren.englishwords.EnglishWordsApp;

/**
 * Glide module that lets a Word be handed to Glide as a model, turning it into a ByteBuffer
 * through WordByteBufferFactory.
 */
@GlideModule
public class RewordGlideModule  extends AppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        //FOR WORDS IMAGES
        WordByteBufferFactory wordLoaderFactory = new WordByteBufferFactory();
        // Made here, not by the DI, so the DI fills its picture repository now (when the app is
        // the real application; without it, picture loads fail cleanly).
        EnglishWordsApp app = EnglishWordsApp.getInstance();
        if (app != null && app.getAppComponent() != null) {
            app.getAppComponent().inject(wordLoaderFactory);
        }
        registry.prepend(Word.class, ByteBuffer.class, wordLoaderFactory);
    }
}
