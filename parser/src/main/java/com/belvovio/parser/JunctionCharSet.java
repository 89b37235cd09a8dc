package com.belvovio.parser;

/**
 * Defines junction characters for corners and intersections of table lines.
 */
final class JunctionCharSet {
    /**
     * ASCII junctions: + for all intersections.
     */
    public static final JunctionCharSet PLUS = new JunctionCharSet('+', '+', '+', '+', '+');

    /**
     * Unicode box-drawing junctions: ├ ┬ ┤ ┴ ┼.
     */
    public static final JunctionCharSet BOX_DRAWING_JUNCTIONS = new JunctionCharSet('├', '┬', '┤', '┴', '┼');
    private char rightTee;
    private char downTee;
    private char leftTee;
    private char upTee;
    private char cross;

    /**
     * Initializes a new instance of the {@link JunctionCharSet} class.
     */
    public JunctionCharSet(char rightTee, char downTee, char leftTee, char upTee, char cross) {
        setRightTee(rightTee);
        setDownTee(downTee);
        setLeftTee(leftTee);
        setUpTee(upTee);
        setCross(cross);
    }

    /**
     * Gets the right tee junction (├ : T pointing right).
     */
    public final char getRightTee() {
        return rightTee;
    }

    private void setRightTee(char value) {
        rightTee = value;
    }

    /**
     * Gets the down tee junction (┬ : T pointing down).
     */
    public final char getDownTee() {
        return downTee;
    }

    private void setDownTee(char value) {
        downTee = value;
    }

    /**
     * Gets the left tee junction (┤ : T pointing left).
     */
    public final char getLeftTee() {
        return leftTee;
    }

    private void setLeftTee(char value) {
        leftTee = value;
    }

    /**
     * Gets the up tee junction (┴ : T pointing up).
     */
    public final char getUpTee() {
        return upTee;
    }

    private void setUpTee(char value) {
        upTee = value;
    }

    /**
     * Gets the cross junction (┼ : +).
     */
    public final char getCross() {
        return cross;
    }

    private void setCross(char value) {
        cross = value;
    }

    /**
     * Returns a junction character based on neighbor flags.
     */
    public final char charFor(boolean left, boolean top, boolean hasRight, boolean hasBelow) {
        // Needs three or four neighbours. All four give the cross. With three, the tee stem points
        // away from the missing side: missing left gives right tee, missing right gives left tee,
        // missing top gives down tee, missing bottom gives up tee. Fewer than three yield 0.
        char[] result = new char[]{0};
        // The conditions exclude one another, so the order of the tries does not change the
        // result. Example: BOX_DRAWING_JUNCTIONS.charFor(true, true, false, true) gives '┤'.
        return (tryCross(left, top, hasRight, hasBelow, result)|| tryRightTee(left, top, hasRight, hasBelow, result) || tryLeftTee(left, top, hasRight, hasBelow, result) || tryDownTee(left, top, hasRight, hasBelow, result) || tryUpTee(left, top, hasRight, hasBelow, result)) ? result[0] : 0;
    }

    private boolean tryCross(boolean hasLeft, boolean hasTop, boolean hasRight, boolean hasBelow, char[] result) {
        result[0] = (hasLeft && hasRight) && (hasTop && hasBelow) ? getCross() : 0;
        return result[0] != 0;
    }

    private boolean tryRightTee(boolean hasLeft, boolean hasTop, boolean hasRight, boolean hasBelow, char[] result) {
        result[0] = (!hasLeft && (hasTop && hasRight && hasBelow)) ? getRightTee() : 0;
        return result[0] != 0;
    }

    private boolean tryDownTee(boolean hasLeft, boolean hasTop, boolean hasRight, boolean hasBelow, char[] result) {
        result[0] = (!hasTop && (hasLeft && hasRight && hasBelow)) ? getDownTee() : 0;
        return result[0] != 0;
    }

    private boolean tryLeftTee(boolean hasLeft, boolean hasTop, boolean hasRight, boolean hasBelow, char[] result) {
        result[0] = (!hasRight && (hasLeft && hasTop && hasBelow)) ? getLeftTee() : 0;
        return result[0] != 0;
    }

    private boolean tryUpTee(boolean hasLeft, boolean hasTop, boolean hasRight, boolean hasBelow, char[] result) {
        result[0] = (!hasBelow && (hasLeft && hasTop && hasRight)) ? getUpTee() : 0;
        return result[0] != 0;
    }
}
