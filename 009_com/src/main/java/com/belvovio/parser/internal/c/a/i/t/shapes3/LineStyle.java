/*
 * Holds opacity, width, a color buffer and a dash buffer for a line style copied from another
 * Shape2. Both buffers are created with the object, so their getters do not return null. isVisible
 * reads flag bit 14.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.drawing.DataBuffer;

public class LineStyle extends ShapeBase {

    private int opacity;
    private DataBuffer lineColor = new DataBuffer();
    private DataBuffer lineDash = new DataBuffer();
    private int width;

    public LineStyle(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isVisible() {
        return hasFlag(14);
    }

    public final int getOpacity() {
        return this.opacity;
    }

    /**
     * This setter has no range check, unlike Opacity.setValue, which rejects values above 63.
     */
    public final void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public final DataBuffer getLineColor() {
        return this.lineColor;
    }

    /**
     * Passes the held color buffer to the argument's copyTo. The dash method below does the same
     * with its own buffer, and both throw on a null argument.
     */
    public final void copyLineColorTo(DataBuffer dataBuffer) {
        dataBuffer.copyTo(this.lineColor);
    }

    public final DataBuffer getLineDash() {
        return this.lineDash;
    }

    public final void copyLineDashTo(DataBuffer dataBuffer) {
        dataBuffer.copyTo(this.lineDash);
    }

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int width) {
        this.width = width;
    }
}
