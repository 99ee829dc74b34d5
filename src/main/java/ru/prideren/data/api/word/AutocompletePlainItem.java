/*
 * An immutable row that puts one word's text and transcription next to one of that word's
 * translations, together with the translation's part of speech and examples and the word's source
 * credits. Every value comes in through the constructor and is only read back by the getters.
 */
package ru.prideren.data.api.word;

import java.util.List;

import ru.prideren.data.entities.db.Example;

/**
 * One translation of an autocomplete match, flattened together with its word's fields so a list
 * can show it as one row.
 */
public class AutocompletePlainItem {

    private final String word;
    private final String transcription;
    private final String translation;
    /**
     * Boxed, so a translation with no part of speech is carried as null rather than 0.
     */
    private final Integer partOfSpeech;
    private final List<Example> examples;
    private final List<AutocompleteResult.PoweredByItem> poweredBy;

    /**
     * The two lists are kept as given, without copying, so later changes to them show through
     * getExamples and getPoweredBy.
     */
    public AutocompletePlainItem(String word, String transcription, String translation, Integer partOfSpeech,
            List<Example> examples, List<AutocompleteResult.PoweredByItem> poweredBy) {
        this.word = word;
        this.transcription = transcription;
        this.translation = translation;
        this.partOfSpeech = partOfSpeech;
        this.examples = examples;
        this.poweredBy = poweredBy;
    }

    public String getWord() {
        return word;
    }

    public String getTranscription() {
        return transcription;
    }

    public String getTranslation() {
        return translation;
    }

    public Integer getPartOfSpeech() {
        return partOfSpeech;
    }

    public List<Example> getExamples() {
        return examples;
    }

    public List<AutocompleteResult.PoweredByItem> getPoweredBy() {
        return poweredBy;
    }
}
