/*
 * Pairs two PathPoints with an int value.
 */
package com.belvovio.parser.internal.core.shared.engine.imaging.emfplusobjects;

public class PathPair extends BaseObject {
    private PathPoint first;
    private PathPoint second;
    private int value;

    public final void setValue(int value) {
        this.value = value;
    }

    public final PathPoint getFirst() {
        return first;
    }

    public final void setFirst(PathPoint value) {
        first = value;
    }

    public final PathPoint getSecond() {
        return second;
    }

    public final void setSecond(PathPoint value) {
        second = value;
    }

    /**
     * Sums only the two points, adding no bytes of its own and ignoring value, so two null points
     * give 0. For example, an empty first point (4 bytes) and a second point holding a SolidBrush
     * (4 + 16 = 20 bytes) give 24.
     */
    public int getByteLength() {
        int result = 0;
        if (first != null) {
            result += first.getByteLength();
        }
        if (second != null) {
            result += second.getByteLength();
        }

        return result;
    }
}
