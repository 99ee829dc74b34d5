package app.catalog;

/**
 * Learning status of a word, stored in WORD.STATUS (and LOG.STATUS) as its numeric value.
 * toString() gives that value, so a status can be joined straight into SQL, e.g.
 * "STATUS IN (" + TextUtils.join(",", statuses) + ")".
 */
public enum WordStatus {
    /**
     * These numbers are stored in the database; changing one makes saved words read back as
     * another status, or as NEW through fromValue.
     */
    NEW(0),
    NEW_IN_PROGRESS(1),
    LEARNED(2),
    COMPLETELY_LEARNED(3),
    ALREADY_KNOWN(4);

    private final int value;

    WordStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * An unknown value reads as NEW.
     */
    public static WordStatus fromValue(int value) {
        for (WordStatus status : values()) {
            if (status.value == value) return status;
        }
        return NEW;
    }

    @Override
    public String toString() {
        // SQL built by joining statuses relies on this being the bare number.
        return String.valueOf(value);
    }
}
