/*
 * Translation placement choices, each parsed from its label ignoring case; a null or unmatched
 * label gives getDefault, which is SHOW_WITH_TRANSLATION.
 */
package app.settings.options;

public enum TranslationVisibility {
    SHOW_ALWAYS("show_always"),
    SHOW_WITH_FOREIGN_WORD("show_with_foreign_word"),
    /**
     * Its label is hide_for_foreign_word, not its constant name, and fromLabel matches only on the
     * label.
     */
    SHOW_WITH_TRANSLATION("hide_for_foreign_word"),
    SHOW_WHEN_CARD_IS_OPEN("show_when_card_is_open"),
    DISABLE("disable");

    private final String label;

    TranslationVisibility(String label) {
        this.label = label;
    }

    public static TranslationVisibility getDefault() {
        return SHOW_WITH_TRANSLATION;
    }

    public static TranslationVisibility fromLabel(String label) {
        for (TranslationVisibility option : values()) {
            if (option.getLabel().equalsIgnoreCase(label)) {
                return option;
            }
        }
        return getDefault();
    }

    public String getLabel() {
        return label;
    }
}
