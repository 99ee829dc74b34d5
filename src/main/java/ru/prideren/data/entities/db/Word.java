/*
 * Holds one vocabulary entry as a plain mutable record: the headword, its transcription,
 * translations and raw example text in three languages, a part-of-speech value, picture and region
 * ids, external source ids, and repetition progress (status code, last-display time, offset to
 * next display, repeat count). WordDao writes every persisted field through the getters and reads
 * it back through the all-field constructor or the setters, in its table's column order. Alongside
 * the persisted fields it keeps a lazily computed headword with the leading article removed, which
 * setWord invalidates. It also has three public example lists that the DAO never persists and
 * equals never compares.
 */
package ru.prideren.data.entities.db;

import android.text.TextUtils;

import app.catalog.Language;
import app.catalog.WordStatus;

import app.language.LanguageProfile;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.ui.WordTextUtils;

public class Word {
    private Long id;
    private String word;
    private Long region;
    private String transcription;
    private Long pictureId;
    private String eng;
    private String rus;
    private String ukr;
    private String examplesRawEng;
    private String examplesRawRus;
    private String examplesRawUkr;

    private Integer partsOfSpeech;

    /**
     * Stored as the raw int code; getStatusEnum and setStatus(WordStatus) convert to and from
     * WordStatus.
     */
    private int status;
    /**
     * Both timing fields are nullable and become null when makeCopy resets progress.
     */
    private Long tsLastDisplayed;
    private Long offsetToNextDisplay;
    private int countRepeated;
    private String extSource;
    private String extSourceId;

    /**
     * Starts with an empty transcription rather than null, because WordDao binds transcription
     * unconditionally into a NOT NULL column; every other reference field starts null.
     */
    public Word() {
        transcription = "";
    }

    /**
     * Assigns all eighteen persisted fields in the same order as WordDao's columns, and
     * WordDao.readEntity passes its cursor values in exactly this parameter order, so adding a
     * field means changing both together.
     */
    public Word(Long id, String word, Long region, String transcription, Long pictureId, String eng, String rus,
            String ukr, String examplesRawEng, String examplesRawRus, String examplesRawUkr, Integer partsOfSpeech,
            int status, Long tsLastDisplayed, Long offsetToNextDisplay, int countRepeated, String extSource,
            String extSourceId) {
        this.id = id;
        this.word = word;
        this.region = region;
        this.transcription = transcription;
        this.pictureId = pictureId;
        this.eng = eng;
        this.rus = rus;
        this.ukr = ukr;
        this.examplesRawEng = examplesRawEng;
        this.examplesRawRus = examplesRawRus;
        this.examplesRawUkr = examplesRawUkr;
        this.partsOfSpeech = partsOfSpeech;
        this.status = status;
        this.tsLastDisplayed = tsLastDisplayed;
        this.offsetToNextDisplay = offsetToNextDisplay;
        this.countRepeated = countRepeated;
        this.extSource = extSource;
        this.extSourceId = extSourceId;
    }

    /**
     * Copies every persisted field including id, so the copy stands for the same row and keeps its
     * progress; the example lists and the cached article-free word are not carried over, the
     * latter being recomputed on demand.
     */
    public Word(Word other) {
        this(other.id,
                other.word,
                other.region,
                other.transcription,
                other.pictureId,
                other.eng,
                other.rus,
                other.ukr,
                other.examplesRawEng,
                other.examplesRawRus,
                other.examplesRawUkr,
                other.partsOfSpeech,
                other.status,
                other.tsLastDisplayed,
                other.offsetToNextDisplay,
                other.countRepeated,
                other.extSource,
                other.extSourceId);
    }


    /**
     * Returns the column names to search, the headword column plus the column named by the
     * language's label, as a fixed-size list from Arrays.asList.
     */
    static public List<String> searchableFields(Language LangType) {
        return Arrays.asList(WordDao.Properties.Word.columnName, LangType.getLabel());
    }

    /**
     * Returns an immutable one-element list holding the transcription column name.
     */
    static public List<String> transcriptionFields(Long pronounceVariant) {
        return Collections.singletonList(WordDao.Properties.Transcription.columnName);
    }

    public Long getId() {
        return this.id;
    }

    public String getWord() {
        return this.word;
    }

    public void setWord(String word) {
        // Clearing the cache makes the next getWordWithoutArticles call recompute from the new
        // word; WordDao's in-place readEntity goes through this setter, so reloading a row also
        // resets it.
        this.word = word;
        this.wordWithoutArticles = null;
    }

    /**
     * Cache for getWordWithoutArticles; null means not yet computed.
     */
    private String wordWithoutArticles;

    // Strips a leading article via the language's article pattern; cached until the word changes.
    public String getWordWithoutArticles() {
        // A cached empty string still counts as computed, since only null triggers recomputation.
        if (this.wordWithoutArticles != null) { return this.wordWithoutArticles; }
        var Lang = LanguageProfile.of(WordTextUtils.getEmptyString());
        var pattern = Lang.getArticlePattern();
        // Without an article pattern the word is cached unchanged.
        if (pattern == null) {
            this.wordWithoutArticles = word;
        }
        else {
            // replaceFirst removes only the first match; for example, if the pattern matched a
            // leading "the ", "the end" would become "end".
            var matcher = pattern.matcher(this.word);
            this.wordWithoutArticles = matcher.replaceFirst("");
        }
        return this.wordWithoutArticles;
    }

    public Long getRegion() {
        return this.region;
    }

    public void setRegion(Long region) {
        this.region = region;
    }

    public String getTranscription() {
        return this.transcription;
    }
    /**
     * Returns "" for a null or empty stored transcription and otherwise the stored text trimmed,
     * so " [kat] " gives "[kat]"; the field itself is left as stored.
     */
    public String getTranscription(Long pronounceVariant) {
        final String result = this.getTranscription();
        return TextUtils.isEmpty(result)
                ? ""
                : result.trim();
    }

    public void setTranscription(String transcription) {
        this.transcription = transcription;
    }

    /**
     * Normalizes before storing: null becomes "" and other text is trimmed, so the value can
     * always be bound into WordDao's NOT NULL transcription column. The one-argument setter, which
     * WordDao.readEntity uses, stores the value untouched.
     */
    public void setTranscription(String transcription, Long pronounceVariant) {
        this.setTranscription(
                transcription == null
                        ? ""
                        : transcription.trim()
        );
    }

    public Long detectPronunciationVariantForTranscriptionEditing(Long currentVariant) {
        return currentVariant;
    }

    public Long getPictureId() {
        return this.pictureId;
    }

    public void setPictureId(Long pictureId) {
        this.pictureId = pictureId;
    }

    public String getEng() {
        return this.eng;
    }

    public void setEng(String eng) {
        this.eng = eng;
    }

    public String getRus() {
        return this.rus;
    }

    public void setRus(String rus) {
        this.rus = rus;
    }

    public String getUkr() {
        return this.ukr;
    }

    public void setUkr(String ukr) {
        this.ukr = ukr;
    }

    public Integer getPartsOfSpeech() {
        return this.partsOfSpeech;
    }

    public void setPartsOfSpeech(Integer partsOfSpeech) {
        this.partsOfSpeech = partsOfSpeech;
    }

    public int getStatus() {
        return this.status;
    }

    /**
     * Maps the stored int code to a WordStatus through WordStatus.fromValue.
     */
    public WordStatus getStatusEnum() {
        return WordStatus.fromValue(this.status);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the enum's int code, the same form WordDao binds into the STATUS column.
     */
    public void setStatus(WordStatus value) {
        this.status = value.getValue();
    }

    public Long getTsLastDisplayed() {
        return this.tsLastDisplayed;
    }

    public void setTsLastDisplayed(Long tsLastDisplayed) {
        this.tsLastDisplayed = tsLastDisplayed;
    }

    public Long getOffsetToNextDisplay() {
        return this.offsetToNextDisplay;
    }

    public void setOffsetToNextDisplay(Long offsetToNextDisplay) {
        this.offsetToNextDisplay = offsetToNextDisplay;
    }

    public int getCountRepeated() {
        return this.countRepeated;
    }

    public void setCountRepeated(int countRepeated) {
        this.countRepeated = countRepeated;
    }

    public String getExamplesRawEng() {
        return this.examplesRawEng;
    }

    public void setExamplesRawEng(String examplesRawEng) {
        this.examplesRawEng = examplesRawEng;
    }

    public String getExamplesRawRus() {
        return this.examplesRawRus;
    }

    public void setExamplesRawRus(String examplesRawRus) {
        this.examplesRawRus = examplesRawRus;
    }

    public String getExamplesRawUkr() {
        return this.examplesRawUkr;
    }

    public void setExamplesRawUkr(String examplesRawUkr) {
        this.examplesRawUkr = examplesRawUkr;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getExtSource() {
        return this.extSource;
    }

    public void setExtSource(String extSource) {
        this.extSource = extSource;
    }

    public String getExtSourceId() {
        return this.extSourceId;
    }

    public void setExtSourceId(String extSourceId) {
        this.extSourceId = extSourceId;
    }

    /**
     * Parsed example lists kept apart from the persisted fields: WordDao never binds or reads
     * them, equals and hashCode ignore them, and neither copy path carries them over.
     */
    public List<Example> examplesEng;
    public List<Example> examplesRus;
    public List<Example> examplesUkr;

    /**
     * Builds a new, unsaved entry: id stays null, so WordDao.hasKey is false for it and inserting
     * it creates a new row. With isResetProgress true the repetition state starts over; a word
     * with countRepeated 5 and a last-display time yields a copy with status NEW, both timing
     * fields null and countRepeated 0. Otherwise all progress fields are copied as they are.
     */
    public Word makeCopy(boolean isResetProgress) {
        var copy = new Word();
        copy.word = this.word;
        copy.region = this.region;
        copy.transcription = this.transcription;
        copy.pictureId = this.pictureId;
        copy.eng = this.eng;
        copy.rus = this.rus;
        copy.ukr = this.ukr;
        copy.examplesRawEng = this.examplesRawEng;
        copy.examplesRawRus = this.examplesRawRus;
        copy.examplesRawUkr = this.examplesRawUkr;
        copy.partsOfSpeech = this.partsOfSpeech;
        copy.status = isResetProgress ? WordStatus.NEW.getValue() : this.status;
        copy.tsLastDisplayed = isResetProgress ? null : this.tsLastDisplayed;
        copy.offsetToNextDisplay = isResetProgress ? null : this.offsetToNextDisplay;
        copy.countRepeated = isResetProgress ? 0 : this.countRepeated;
        copy.extSource = this.extSource;
        copy.extSourceId = this.extSourceId;

        return copy;
    }

    /**
     * Compares all eighteen persisted fields, id included, so two entries with identical content
     * but different ids are unequal; the cached article-free word and the example lists play no
     * part.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Word word1 = (Word) obj;
        return status == word1.status && countRepeated == word1.countRepeated && Objects.equals(id, word1.id) && Objects.equals(word, word1.word) && Objects.equals(region, word1.region) && Objects.equals(transcription, word1.transcription) && Objects.equals(pictureId, word1.pictureId) && Objects.equals(eng, word1.eng) && Objects.equals(rus, word1.rus) && Objects.equals(ukr, word1.ukr) && Objects.equals(examplesRawEng, word1.examplesRawEng) && Objects.equals(examplesRawRus, word1.examplesRawRus) && Objects.equals(examplesRawUkr, word1.examplesRawUkr) && Objects.equals(partsOfSpeech, word1.partsOfSpeech) && Objects.equals(tsLastDisplayed, word1.tsLastDisplayed) && Objects.equals(offsetToNextDisplay, word1.offsetToNextDisplay) && Objects.equals(extSource, word1.extSource) && Objects.equals(extSourceId, word1.extSourceId);
    }

    /**
     * Hashes the same eighteen fields that equals compares, so equal objects get equal hashes;
     * changing any of them while the Word is held in a hash-based collection changes its hash
     * there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, word, region, transcription, pictureId, eng, rus, ukr, examplesRawEng, examplesRawRus, examplesRawUkr, partsOfSpeech, status, tsLastDisplayed, offsetToNextDisplay, countRepeated, extSource, extSourceId);
    }
}
