/*
 * Three-way setting with auto, disabled and enabled labels, parsed ignoring case, with AUTO as the
 * fallback for null or unknown text.
 */
package app.settings.options;

public enum AutoToggle {
    AUTO("auto"),
    DISABLED("disabled"),
    ENABLED("enabled");

    private final String label;

    AutoToggle(String label) {
        this.label = label;
    }

    public static AutoToggle fromLabel(String label) {
        for (AutoToggle toggle : values()) {
            if (toggle.getLabel().equalsIgnoreCase(label)) {
                return toggle;
            }
        }
        return AUTO;
    }

    public String getLabel() {
        return label;
    }

    public int getRank() {
        if (this == ENABLED) return 2;
        if (this == DISABLED) return 1;
        return -1;
    }

    /**
     * Same ranks as getRank except for AUTO, which gives 0 here instead of -1.
     */
    public int getDefaultRank() {
        if (this == ENABLED) return 2;
        if (this == DISABLED) return 1;
        return 0;
    }
}
