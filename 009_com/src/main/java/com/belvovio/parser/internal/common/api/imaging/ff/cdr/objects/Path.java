package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;

/**
 * Represents a complex polyline-based shape.
 */
public class Path extends Sized {

    /**
     * Both arrays are stored and returned by reference, so a caller's changes to them show here;
     * null is accepted.
     */
    private DoublePoint[] points;
    private byte[] rawData;

    /**
     * An array of contour points.
     * @return An array of contour points.
     */
    public final DoublePoint[] getPoints() {
        return this.points;
    }

    public final void setPoints(DoublePoint[] value) {
        this.points = value;
    }

    /**
     * An array of raw data.
     * @return An array of raw data.
     */
    public final byte[] getRawData() {
        return this.rawData;
    }

    public final void setRawData(byte[] value) {
        this.rawData = value;
    }

}
