/*
 * Immutable rectangle of four doubles that supplies a hash mixing all four edges and a test for
 * all edges being zero.
 */
package com.belvovio.parser.internal.chart.render.common.internal.colorspaces;

import com.belvovio.parser.internal.chart.render.common.internal.primitives.DoubleHelper;

public class Quad {
    private final double left;
    private final double top;
    private final double right;
    private final double bottom;

    public Quad(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public int hashCode() {
        // The edge hashes are shifted by different directions and amounts, so swapping two edges
        // usually changes the hash.
        return (DoubleHelper.getHashCode(this.left) >> 1) ^ ((DoubleHelper.getHashCode(this.top) << 3) ^ ((DoubleHelper.getHashCode(this.right) << 1) ^ (DoubleHelper.getHashCode(this.bottom) >> 3)));
    }

    public final boolean isZero() {
        // -0.0 also counts as zero, since == treats it as equal to 0.0, and NaN never does.
        return this.left == 0.0d && this.top == 0.0d && this.right == 0.0d && this.bottom == 0.0d;
    }
}
