package ru.prideren.data.entities.db;

/**
 * Persisted entity for the WORD_AUDIO table: links a word to an audio clip, ordered by ord
 * (1-based).
 */
public class WordAudioLink {
    private Long id;
    private Long wordId;
    /**
     * A string id, unlike the numeric wordId; it is stored in the AUDIO_ID TEXT column.
     */
    private String audioId;
    private int ord;

    /**
     * Leaves id null, so insert assigns a row id, and leaves ord 0 until it is set.
     */
    public WordAudioLink() {
    }

    /**
     * Argument order must match the column order that WordAudioDao.readEntity passes values in.
     */
    public WordAudioLink(Long id, Long wordId, String audioId, int ord) {
        this.id = id;
        this.wordId = wordId;
        this.audioId = audioId;
        this.ord = ord;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWordId() {
        return this.wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public String getAudioId() {
        return this.audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public int getOrd() {
        return this.ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }
}
