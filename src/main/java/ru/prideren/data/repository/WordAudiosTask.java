/*
 * A Callable holding a repository, a word id and two flags; call forwards them to
 * WordAudioRepository.callQueryAudiosByWord and returns its result.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

/**
 * Defers loading the audios of a word until call().
 */
public final class WordAudiosTask implements Callable {
    public final WordAudioRepository repository;
    /**
     * A primitive long, so a word id is always present, unlike the boxed variant number in
     * WordAudiosVariantTask.
     */
    public final long wordId;
    public final boolean downloadAudio;
    public final boolean ignoreNotLoaded;

    public WordAudiosTask(WordAudioRepository repository, long wordId, boolean downloadAudio, boolean ignoreNotLoaded) {
        this.repository = repository;
        this.wordId = wordId;
        this.downloadAudio = downloadAudio;
        this.ignoreNotLoaded = ignoreNotLoaded;
    }

    @Override
    public final Object call() {
        return WordAudioRepository.callQueryAudiosByWord(this.repository, this.wordId, this.downloadAudio, this.ignoreNotLoaded);
    }
}
