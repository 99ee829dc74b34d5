/*
 * Three display modes, show, show_grayed_out and hide, parsed from their labels ignoring case.
 */
package app.settings.options;

public enum VisibilityMode {
    SHOW("show"),
    SHOW_GRAYED_OUT("show_grayed_out"),
    HIDE("hide");
    private final String label;
    VisibilityMode(String label) {
        this.label = label;
    }
    public static VisibilityMode fromLabel(String label) {
        // Null is checked up front, but it ends the same way as unmatched text, with SHOW.
        if (label == null) return SHOW;
        for (VisibilityMode value : values()) {
            if (value.getLabel().equalsIgnoreCase(label)) {
                return value;
            }
        }
        return SHOW;
    }
    public String getLabel() {
        return label;
    }
}
