/*
 * Holds a style record on top of Sized: a level, fill and outline points, stop points and raw
 * bytes. The fill and outline points pass through DoublePoint.copy() on both get and set. The
 * stops and data arrays keep the caller's reference and have no getters here.
 */
package com.belvovio.parser.internal.cdr.style;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Sized;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;

public class ShapeStyle extends Sized {
    private int level;

    private DoublePoint fillStyle;
    private DoublePoint outlineStyle;
    private DoublePoint[] stops;
    private byte[] data;

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int value) {
        level = value;
    }

    /**
     * Both points start as new DoublePoint instances, so their getters work before any setter
     * call; stops and data stay null until set.
     */
    public ShapeStyle() {
        fillStyle = new DoublePoint();
        outlineStyle = new DoublePoint();
    }

    public final DoublePoint getFillStyle() {
        return fillStyle.copy();
    }

    public final void setFillStyle(DoublePoint value) {
        fillStyle = value.copy();
    }

    public final DoublePoint getOutlineStyle() {
        return outlineStyle.copy();
    }

    public final void setOutlineStyle(DoublePoint value) {
        outlineStyle = value.copy();
    }

    public final void setStops(DoublePoint[] value) {
        stops = value;
    }

    public final void setData(byte[] value) {
        data = value;
    }
}
