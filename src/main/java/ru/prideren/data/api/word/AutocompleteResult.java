package ru.prideren.data.api.word;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import ru.prideren.data.entities.db.Example;

/**
 * Dictionary matches for a typed word. Not wrapped in ServerResponse; data is the list of words,
 * each with its translations and the sources that supplied it.
 */
public class AutocompleteResult {

    /**
     * A dictionary source to credit, with a link to it.
     */
    public static class PoweredByItem {

        @SerializedName("text")
        private String text;

        @SerializedName("url")
        private String url;

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One translation of a word. The part of speech is a bit flag, as the word entity stores it.
     */
    public static class TranslationItem {

        @SerializedName("translation")
        private String translation;

        /**
         * Integer, so a missing part of speech is null rather than 0, which would read as a flag
         * set with no bits.
         */
        @SerializedName("part_of_speech")
        private Integer partOfSpeech;

        /**
         * Deserialized straight into the db entity Example, so changing Example's fields can
         * change how this JSON is read.
         */
        @SerializedName("examples")
        private List<Example> examples;

        public String getTranslation() {
            return translation;
        }

        public Integer getPartOfSpeech() {
            return partOfSpeech;
        }

        public List<Example> getExamples() {
            return examples;
        }
    }

    /**
     * One matching word; the transcription is never null, but may be empty.
     */
    public static class AutocompleteItem {

        @SerializedName("word")
        private String word;

        @SerializedName("transcription")
        private String transcription;

        /**
         * Credits the sources per word; AutocompletePlainItem copies this list to every
         * translation row of the word.
         */
        @SerializedName("powered_by")
        private List<PoweredByItem> poweredBy;

        @SerializedName("translations")
        private List<TranslationItem> translations;

        public String getWord() {
            return word;
        }

        public String getTranscription() {
            return transcription;
        }

        public List<PoweredByItem> getPoweredBy() {
            return poweredBy;
        }

        public List<TranslationItem> getTranslations() {
            return translations;
        }
    }

    /**
     * false when the key is missing (the boolean default), so check it before reading data.
     */
    @SerializedName("success")
    private boolean success;

    /**
     * Null when the response has no data key; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<AutocompleteItem> data;

    /**
     * Null when the response has no error key, which can also happen when success is false.
     */
    @SerializedName("error")
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public List<AutocompleteItem> getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
