/*
 * Holds a stroke style, width, count and color array for a node copied from another Shape2, and
 * exposes four separate flag bits as named booleans. The setters store values without checks, and
 * the color array is null until set.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public class Stroke2 extends ShapeBase {

    private int strokeStyle;
    private float strokeWidth;
    private int strokeCount;
    private NetArray strokeColor;

    public Stroke2(Shape2 shape2) {
        super(shape2);
    }

    /**
     * Bit 15 is the sign bit of the short flags, so this is true exactly when getFlags() is
     * negative. The other three queries test bits 14, 13 and 11.
     */
    public final boolean isDashed() {
        return hasFlag(15);
    }

    public final boolean isFilled() {
        return hasFlag(14);
    }

    public final boolean isClosed() {
        return hasFlag(13);
    }

    public final boolean isSmooth() {
        return hasFlag(11);
    }

    public final int getStrokeStyle() {
        return this.strokeStyle;
    }

    public final void setStrokeStyle(int strokeStyle) {
        this.strokeStyle = strokeStyle;
    }

    public final float getStrokeWidth() {
        return this.strokeWidth;
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public final int getStrokeCount() {
        return this.strokeCount;
    }

    public final void setStrokeCount(int strokeCount) {
        this.strokeCount = strokeCount;
    }

    public final NetArray getStrokeColor() {
        return this.strokeColor;
    }

    public final void setStrokeColor(NetArray strokeColor) {
        this.strokeColor = strokeColor;
    }
}
