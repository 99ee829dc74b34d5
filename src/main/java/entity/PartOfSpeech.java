package entity;

/**
 * Parts of speech as bit flags: a word's POS column (Word.getPartsOfSpeech()) and the backend's
 * part_of_speech hold the OR of the flags that apply; 0 or null means unknown.
 */
public enum PartOfSpeech {
    /**
     * Each flag is a distinct power of two, so combinations are unambiguous: a noun that is also a
     * verb is stored as 3.
     */
    NOUN(1),
    VERB(2),
    ADJECTIVE(4),
    ADVERB(8);

    private final int flag;

    PartOfSpeech(int flag) {
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
