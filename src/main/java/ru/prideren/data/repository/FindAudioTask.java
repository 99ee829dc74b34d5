/*
 * Holds a repository, a name or URL and a download flag, and on call hands all three to
 * WordAudioRepository.callFindAudio, returning its result.
 */
package ru.prideren.data.repository;

import java.util.concurrent.Callable;

/**
 * Defers finding an audio by name or URL until call().
 */
public final class FindAudioTask implements Callable {
    public final WordAudioRepository repository;
    public final String nameOrUrl;
    public final boolean downloadAudio;

    public FindAudioTask(WordAudioRepository repository, String nameOrUrl, boolean downloadAudio) {
        this.repository = repository;
        this.nameOrUrl = nameOrUrl;
        this.downloadAudio = downloadAudio;
    }

    @Override
    public final Object call() {
        // The fields are final, so the lookup uses the values given at construction.
        return WordAudioRepository.callFindAudio(this.repository, this.nameOrUrl, this.downloadAudio);
    }
}
