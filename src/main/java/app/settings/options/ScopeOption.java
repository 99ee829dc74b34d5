/*
 * Two-choice scope parsed from its selected or all label regardless of case; anything else, null
 * included, gives SELECTED.
 */
package app.settings.options;

public enum ScopeOption {
    SELECTED("selected"),
    ALL("all");

    private final String label;

    ScopeOption(String label) {
        this.label = label;
    }

    public static ScopeOption fromLabel(String label) {
        for (ScopeOption option : values()) {
            if (option.getLabel().equalsIgnoreCase(label)) {
                return option;
            }
        }
        return SELECTED;
    }

    public String getLabel() {
        return label;
    }
}
