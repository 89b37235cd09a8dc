/*
 * Immutable set of four border flags for a table cell, with NONE as the shared all-false value.
 * The constructor takes the flags in the order left, right, top, bottom.
 */
package com.belvovio.parser;

final class CellBorders {
    public static final CellBorders NONE = new CellBorders(false, false, false, false);
    private final boolean bottom;
    private final boolean left;
    private final boolean right;
    private final boolean top;

    public CellBorders(boolean left, boolean right, boolean top, boolean bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public final boolean hasBottomBorder() {
        return this.bottom;
    }

    public final boolean hasTopBorder() {
        return this.top;
    }

    public final boolean hasRightBorder() {
        return this.right;
    }

    public final boolean hasLeftBorder() {
        return this.left;
    }
}
