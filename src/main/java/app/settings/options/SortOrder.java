/*
 * Sort choices parsed from labels ignoring case; BY_STATUS answers to the label status, not to its
 * constant name, and null or unknown text gives DEFAULT.
 */
package app.settings.options;

public enum SortOrder {
    DEFAULT("default"),
    ALPHABETICAL("alphabetical"),
    BY_STATUS("status");

    private final String label;

    SortOrder(String label) {
        this.label = label;
    }

    public static SortOrder fromLabel(String label) {
        for (SortOrder value : values()) {
            if (value.getLabel().equalsIgnoreCase(label)) {
                return value;
            }
        }
        return DEFAULT;
    }

    public String getLabel() {
        return label;
    }
}
