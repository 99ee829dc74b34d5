/*
 * Parses the labels never, weekly and monthly into constants, ignoring case; a null or unmatched
 * label gives NEVER, and getLabel returns the text fromLabel reads back.
 */
package app.settings.options;

public enum ReviewFrequency {
    NEVER("never"),
    WEEKLY("weekly"),
    MONTHLY("monthly");

    private final String label;

    ReviewFrequency(String label) {
        this.label = label;
    }

    public static ReviewFrequency fromLabel(String label) {
        for (ReviewFrequency value : values()) {
            if (value.getLabel().equalsIgnoreCase(label)) {
                return value;
            }
        }
        return NEVER;
    }

    public String getLabel() {
        return label;
    }
}
