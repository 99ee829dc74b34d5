package ru.prideren.data.entities.db;

/**
 * One usage example of a word: a sentence in the learned language and its translation. Parsed from
 * the word's EXAMPLES_* columns; not a table of its own.
 */
public class Example {
    private String text;
    private String translation;

    /**
     * Leaves text and translation null until they are set.
     */
    public Example() {
    }

    public Example(String text, String translation) {
        this.text = text;
        this.translation = translation;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The sentence, the same as getText().
     */
    public String getSentence() {
        // Reads the same field as getText, so setText changes both.
        return this.text;
    }

    public String getTranslation() {
        return this.translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    /**
     * A copy with another sentence; this example is left unchanged.
     */
    public Example withText(String text) {
        return new Example(text, this.translation);
    }

    /**
     * A copy with another translation; this example is left unchanged.
     */
    public Example withTranslation(String translation) {
        return new Example(this.text, translation);
    }
}
