package app.goal.layout;

import hirondelle.date4j.DateTime;

/**
 * Immutable grid description; values are stored as given with no range checks, so zero or negative
 * counts pass through.
 */
public class LayoutSpec {
    private final int columns;
    private final int rows;
    private final int gap;
    private final int margin;
    private final DateTime header;
    private final DateTime footer;

    public LayoutSpec(int columns, int rows, int gap, int margin, DateTime header, DateTime footer) {
        this.columns = columns;
        this.rows = rows;
        this.gap = gap;
        this.margin = margin;
        this.header = header;
        this.footer = footer;
    }

    public int getMargin() {
        return margin;
    }

    public int getGap() {
        return gap;
    }

    public int getColumns() {
        return columns;
    }

    public DateTime getFooter() {
        return footer;
    }

    public DateTime getHeader() {
        return header;
    }

    public int getRows() {
        return rows;
    }

    /**
     * Plain sum of the four ints, e.g. 3 + 2 + 8 + 16 = 29; it can overflow for very large inputs.
     */
    public int getTotalSize() {
        return columns + rows + gap + margin;
    }

    public boolean hasColumns() {
        return columns > 0;
    }

    // The four counts by word status, as the start screen's chart stacks them (margin, columns,
    // rows, gap = already known, memorized, reviewed, completely learned) and its legend names them.

    public int getAlreadyKnown() {
        return margin;
    }

    public int getMemorized() {
        return columns;
    }

    public int getReviewed() {
        return rows;
    }

    public int getCompletelyLearned() {
        return gap;
    }

    /**
     * All four counts together (same as getTotalSize()).
     */
    public int getActivityCount() {
        return getTotalSize();
    }
}
