/*
 * Translation modes parsed from disabled, foreign or both, ignoring case; a null or unmatched
 * label gives BOTH, so only the disabled label yields DISABLED.
 */
package app.settings.options;

public enum TranslationMode {
    DISABLED("disabled"),
    FOREIGN("foreign"),
    BOTH("both");

    private final String label;

    TranslationMode(String label) {
        this.label = label;
    }

    public static TranslationMode fromLabel(String label) {
        for (TranslationMode mode : values()) {
            if (mode.getLabel().equalsIgnoreCase(label)) {
                return mode;
            }
        }
        return BOTH;
    }

    public String getLabel() {
        return label;
    }
}
