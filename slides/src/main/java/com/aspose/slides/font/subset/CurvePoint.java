/*
 * Holds one glyph outline point; GlyphPathBuilder reads only x2 and y2 as the drawn position,
 * along with the on-curve, end-of-contour and visited flags.
 */
package com.aspose.slides.font.subset;

/**
 * A point of a glyph outline.
 */
public class CurvePoint {

    private final int x;

    private final int y;

    private final int x2;

    private final int y2;

    private final boolean onCurve;

    private final boolean endOfContour;


    /**
     * The only mutable field; the builder sets it on each contour start point so a return to that
     * point draws a straight segment.
     */
    private boolean visited;


    public CurvePoint(int x, int y, int x2, int y2, boolean onCurve, boolean isEndOfContour) {
        this.x = x;
        this.y = y;
        this.x2 = x2;
        this.y2 = y2;
        this.onCurve = onCurve;
        this.endOfContour = isEndOfContour;
    }


    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getX2() {
        return this.x2;
    }
    public int getY2()
    {
        return this.y2;
    }

    public boolean isOnCurve() {
        return onCurve;
    }
    public boolean isEndOfContour(){
        return endOfContour;
    }

    public boolean isVisited(){
        return visited;
    }

    public void setVisited(boolean value) {
        visited = value;
    }
}
