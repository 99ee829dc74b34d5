package ru.prideren.data.entities.db;

/**
 * Persisted entity for the LOG table: one row per status change of a word. timestamp is in UTC
 * seconds and localDate the local day as YYYY-MM-DD.
 */
public class WordHistoryEntry {
    private Long id;
    /**
     * In seconds, not milliseconds. A value 86400 greater is one day later; multiply by 1000 for
     * java.util.Date.
     */
    private long timestamp;
    /**
     * The user's local day, which can differ from the UTC day of timestamp. For example, 01:00
     * local at UTC+3 is 22:00 UTC on the previous day.
     */
    private String localDate;
    private long wordId;
    private long repetition;
    private long status;
    private boolean isDeleted;

    /**
     * Leaves id null, so insert assigns a row id. The numeric fields start at 0 and isDeleted at
     * false.
     */
    public WordHistoryEntry() {
    }

    /**
     * Argument order must match the column order that LogDao.readEntity passes values in.
     */
    public WordHistoryEntry(Long id, long timestamp, String localDate, long wordId, long repetition, long status,
            boolean isDeleted) {
        this.id = id;
        this.timestamp = timestamp;
        this.localDate = localDate;
        this.wordId = wordId;
        this.repetition = repetition;
        this.status = status;
        this.isDeleted = isDeleted;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getLocalDate() {
        return this.localDate;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public long getWordId() {
        return this.wordId;
    }

    public void setWordId(long wordId) {
        this.wordId = wordId;
    }

    public long getRepetition() {
        return this.repetition;
    }

    public void setRepetition(long repetition) {
        this.repetition = repetition;
    }

    public long getStatus() {
        return this.status;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public boolean getIsDeleted() {
        return this.isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
