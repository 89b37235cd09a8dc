/*
 * Guide entry storing a sequence, a relative flag, a point array and a count. The TabStop2
 * accessors return the sequence, the flag and the count.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.drawing.pen.PointF;

public class ShapeGuide2 implements TabStop2 {
    int sequence;
    boolean relative;
    PointF[] points;
    int count;

    ShapeGuide2(int sequence, PointF[] points, int count, boolean relative) {
        this.relative = relative;
        this.sequence = sequence;
        this.count = count;
        this.points = null;
        if (points != null) {
            // The array is cloned, so later element replacement in the caller's array is not seen
            // here; the PointF objects themselves are shared. A null array stays null.
            this.points = (PointF[]) points.clone();
        }

    }

    PointF[] getPoints() {
        return this.points;
    }

    @Override
    public final int getPosition() {
        return this.sequence;
    }

    @Override
    public final boolean isRelative() {
        return this.relative;
    }

    @Override
    public final int getLeaderType() {
        return this.count;
    }
}
