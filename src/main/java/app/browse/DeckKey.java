package app.browse;

/**
 * Which flashcard deck a setting or a saved position belongs to: the manually swiped deck or the
 * hands-free one. Passed between screens as a Serializable intent extra ("mode",
 * "hands_free_mode"); the prefs keep one set of keys per deck ("_manual" / "_hands_free").
 */
public enum DeckKey {
    /**
     * Renaming a constant breaks extras serialized under its old name.
     */
    MANUAL,
    HANDS_FREE
}
