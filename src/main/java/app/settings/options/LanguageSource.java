/*
 * Maps the labels native, foreign and random to constants; fromLabel ignores case and returns
 * RANDOM for a null or unmatched label.
 */
package app.settings.options;

public enum LanguageSource {
    NATIVE("native"),
    FOREIGN("foreign"),
    RANDOM("random");

    private final String label;

    LanguageSource(String label) {
        this.label = label;
    }

    public static LanguageSource fromLabel(String label) {
        for (LanguageSource source : values()) {
            if (source.getLabel().equalsIgnoreCase(label)) {
                return source;
            }
        }
        return RANDOM;
    }

    public String getLabel() {
        return label;
    }
}
