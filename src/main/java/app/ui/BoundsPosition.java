/*
 * Five named positions, with no data or behaviour attached.
 */
package app.ui;

public enum BoundsPosition {
    INSIDE,
    TOP,
    BOTTOM,
    SINGLE,
    OUT_OF_BOX
}
