package app.settings.options;

/**
 * The notification sleep mode: whether it is on, and its start and end times as "HH:mm" strings
 * (e.g. "22:00" to "08:00"). The end may lie before the start, in which case the span crosses
 * midnight.
 */
public class QuietHours {

    /**
     * The times are kept even when this is false; callers decide whether to honour them.
     */
    private final boolean enabled;
    private final String start;
    private final String end;

    public QuietHours(boolean enabled, String start, String end) {
        this.enabled = enabled;
        this.start = start;
        this.end = end;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    /**
     * Parsing happens on every call, so a malformed time throws NumberFormatException here rather
     * than in the constructor.
     */
    public int getStartHour() {
        return parseHour(start);
    }

    public int getStartMinute() {
        return parseMinute(start);
    }

    public int getEndHour() {
        return parseHour(end);
    }

    public int getEndMinute() {
        return parseMinute(end);
    }

    /**
     * The part before the colon; "22:30" gives 22.
     */
    private static int parseHour(String time) {
        // The trim allows spaces around the colon, so " 22 : 30" still gives 22; an empty string
        // throws.
        return Integer.parseInt(time.split(":")[0].trim());
    }

    /**
     * The part after the colon; "22:30" gives 30, and a time without minutes gives 0.
     */
    private static int parseMinute(String time) {
        String[] parts = time.split(":");
        return parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
    }
}
