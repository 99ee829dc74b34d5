package app.settings.options;

public enum TimeoutOption {
    NONE("none"),
    VAL_30("30"),
    VAL_60("60"),
    VAL_120("120"),
    VAL_180("180"),
    VAL_240("240"),
    VAL_300("300"),
    VAL_360("360"),
    VAL_420("420"),
    VAL_480("480");

    private final String label;

    TimeoutOption(String label) {
        this.label = label;
    }

    /**
     * Null and unknown labels both give NONE, so callers never see an exception.
     */
    public static TimeoutOption fromLabel(String label) {
        if (label == null) return NONE;
        for (TimeoutOption option : values()) {
            if (option.getLabel().equalsIgnoreCase(label)) {
                return option;
            }
        }
        return NONE;
    }

    /**
     * Seconds parsed from the label, e.g. VAL_120 gives 120; NONE gives null, meaning no timeout.
     */
    public Integer getSeconds() {
        if (this == NONE) {
            return null;
        }
        try {
            return Integer.parseInt(label);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The number in the label, which callers treat as minutes: the notification throttle compares
     * it times 60 with seconds elapsed, and the settings screen shows values of 60 or more as hours.
     * NONE gives null, meaning no throttle. Same value as getSeconds.
     */
    public Integer getMinutes() {
        return getSeconds();
    }

    public String getLabel() {
        return label;
    }
}
