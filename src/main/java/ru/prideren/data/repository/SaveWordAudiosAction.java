/*
 * An Rx Action wrapping a repository, a word id, a variant number and an audio list; run passes
 * them to WordAudioRepository.callSaveAudios and returns nothing.
 */
package ru.prideren.data.repository;

import java.util.List;

import io.reactivex.functions.Action;

/**
 * Defers saving the audio list of a word until run().
 */
public final class SaveWordAudiosAction implements Action {
    public final WordAudioRepository repository;
    public final Long wordId;
    public final Long varNum;
    public final List audios;

    public SaveWordAudiosAction(WordAudioRepository repository, Long wordId, Long varNum, List audios) {
        this.repository = repository;
        this.wordId = wordId;
        this.varNum = varNum;
        this.audios = audios;
    }

    @Override
    public final void run() {
        // Both ids are boxed Long and passed on as given, so a null is forwarded rather than
        // checked here.
        WordAudioRepository.callSaveAudios(this.repository, this.wordId, this.varNum, this.audios);
    }
}
