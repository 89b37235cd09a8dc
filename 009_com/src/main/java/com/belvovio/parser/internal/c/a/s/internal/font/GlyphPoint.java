/*
 * Mutable 2D point used as a PathBuilder: moveTo shifts it by a relative amount, and copy or
 * deepClone give a new point with the same coordinates.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

public class GlyphPoint implements PathBuilder {
    private double xCoord;
    private double yCoord;
    private EntryList2 contour;

    public GlyphPoint(double x, double y) {
        xCoord = x;
        yCoord = y;
    }

    public final double getXCoord() {
        return xCoord;
    }

    public final void setXCoord(double value) {
        xCoord = value;
    }

    public final double getYCoord() {
        return yCoord;
    }

    public final void setYCoord(double value) {
        yCoord = value;
    }

    final void setContour(EntryList2 link) {
        contour = link;
    }

    @Override
    public final PathBuilder copy() {
        // The new point gets only the coordinates; the contour link set through setContour is not
        // carried over.
        return new GlyphPoint(xCoord, yCoord);
    }

    @Override
    public final void moveTo(double x, double y) {
        // The arguments are added, so (2, 3) moved by (1, -1) becomes (3, 2).
        xCoord += x;
        yCoord += y;
    }

    @Override
    public final Object deepClone() {
        return new GlyphPoint(xCoord, yCoord);
    }
}
