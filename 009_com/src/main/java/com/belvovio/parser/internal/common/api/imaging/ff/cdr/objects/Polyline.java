package com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects;

import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;

/**
 * Represents a collection of line segments.
 */
public class Polyline extends Sized {

    /**
     * Both arrays are stored and returned by reference, so a caller's changes to them show here;
     * null is accepted.
     */
    private DoublePoint[] points;
    private byte[] rawData;

    /**
     * An array of polyline points.
     * @return An array of polyline points.
     */
    public final DoublePoint[] getPoints() {
        return points;
    }

    public final void setPoints(DoublePoint[] value) {
        this.points = value;
    }

    /**
     * An array of raw data.
     * @return An array of raw data.
     */
    public final byte[] getRawData() {
        return rawData;
    }

    public final void setRawData(byte[] value) {
        this.rawData = value;
    }

}
