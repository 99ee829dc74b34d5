package ru.prideren.data.entities.db;

/**
 * Persisted entity for the WORD_CATEGORY table: links a word to a category it belongs to.
 */
public class WordCategory {
    private Long id;
    /**
     * A primitive long, matching WORD_ID NOT NULL. It is 0 until set.
     */
    private long wordId;
    private String categoryId;

    /**
     * Leaves id null, so insert assigns one, wordId 0 and categoryId null.
     */
    public WordCategory() {
    }

    /**
     * Argument order must match the column order that WordCategoryDao.readEntity passes values in.
     */
    public WordCategory(Long id, long wordId, String categoryId) {
        this.id = id;
        this.wordId = wordId;
        this.categoryId = categoryId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getWordId() {
        return this.wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
