/*
 * A Callable like WordAudiosTask but with a pronunciation variant number; call forwards the
 * repository, word id, variant, download flag and ignoreNotLoaded flag to
 * WordAudioRepository.callQueryAudiosWithFallback and returns its result.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

/**
 * Defers loading the audios of a word for a pronunciation variant until call().
 */
public final class WordAudiosVariantTask implements Callable {
    public final WordAudioRepository repository;
    public final long wordId;
    /**
     * Boxed, so it may be null; the value is passed on unchecked.
     */
    public final Long varNum;
    public final boolean downloadAudio;
    public final boolean ignoreNotLoaded;

    public WordAudiosVariantTask(WordAudioRepository repository, long wordId, Long varNum, boolean downloadAudio, boolean ignoreNotLoaded) {
        this.repository = repository;
        this.wordId = wordId;
        this.varNum = varNum;
        this.downloadAudio = downloadAudio;
        this.ignoreNotLoaded = ignoreNotLoaded;
    }

    @Override
    public final Object call() {
        return WordAudioRepository.callQueryAudiosWithFallback(this.repository, this.wordId, this.varNum, this.downloadAudio, this.ignoreNotLoaded);
    }
}
