package com.belvovio.parser;

/**
 * Defines box-drawing character sets for terminal table rendering.
 */
final class TableCharSet {
    /**
     * ASCII characters: |, -.
     */
    public static final TableCharSet ASCII = new TableCharSet('|', '-');

    /**
     * Unicode box-drawing characters: │, ─.
     */
    public static final TableCharSet BOX_DRAWING = new TableCharSet('│', '─');
    private char vertical;
    private char horizontal;

    /**
     * Initializes a new instance of the {@link TableCharSet} class.
     *
     * @param vertical   The vertical line character.
     * @param horizontal The horizontal line character.
     */
    public TableCharSet(char vertical, char horizontal) {
        setVertical(vertical);
        setHorizontal(horizontal);
    }

    /**
     * Gets the vertical line character ('|' in ASCII, '│' in Unicode).
     */
    public final char getVertical() {
        return vertical;
    }

    private void setVertical(char value) {
        vertical = value;
    }

    /**
     * Gets the horizontal line character ('-' in ASCII, '─' in Unicode).
     */
    public final char getHorizontal() {
        return horizontal;
    }

    private void setHorizontal(char value) {
        horizontal = value;
    }

    /**
     * Returns the line character for neighbor flags (left, top, right, bottom).
     */
    public final char charFor(boolean left, boolean top, boolean hasRight, boolean hasBelow) {
        // Only straight runs get a character: top and below alone give vertical, and left and
        // right alone give horizontal. Corners, ends and junctions yield 0. Example:
        // ASCII.charFor(false, true, false, true) gives '|'.
        char[] result = new char[]{0};
        return (tryVertical(left, top, hasRight, hasBelow, result) || tryHorizontal(left, top, hasRight, hasBelow, result)) ? result[0] : 0;
    }

    private boolean tryVertical(boolean hasLeft, boolean hasTop, boolean hasRight, boolean hasBelow, char[] result) {
        // 0 is the no-match value, so a set built with '\0' characters never matches.
        result[0] = (hasTop && hasBelow) && !hasLeft && !hasRight ? getVertical() : 0;
        return result[0] != 0;
    }

    private boolean tryHorizontal(boolean hasLeft, boolean hasTop, boolean hasRight, boolean hasBelow, char[] result) {
        result[0] = (hasLeft && hasRight) && !hasTop && !hasBelow ? getHorizontal() : 0;
        return result[0] != 0;
    }
}
