/*
 * ShapeGeometry is an abstract shape that adds segment and X/Y coordinate arrays to ShapeGroup and
 * passes the kind code to it. The arrays are stored and returned by reference, and nothing checks
 * that their lengths agree.
 */
package com.aspose.slides.drawing.color;

public abstract class ShapeGeometry extends ShapeGroup {
    protected ShapeGeometry(int kind) {
        super(kind);
    }

    public ShapeSegment[] getSegments() {
        return segments;
    }

    public void setSegments(ShapeSegment[] value) {
        this.segments = value;
    }

    public float[] getXCoords() {
        return xCoords;
    }

    public void setXCoords(float[] value) {
        this.xCoords = value;
    }

    public float[] getYCoords() {
        return yCoords;
    }

    public void setYCoords(float[] value) {
        this.yCoords = value;
    }

    private ShapeSegment[] segments;
    private float[] xCoords;
    private float[] yCoords;
}
