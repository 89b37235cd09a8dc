/*
 * Record exception holding an index set at construction and a points array that stays null until
 * setPoints is called.
 */
package com.belvovio.parser.internal.c.a.pd.internal.errors;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.geometry.Point;

public class PointsRecordException extends RecordBaseException {
    private int index = 0;
    /**
     * Transient, so the points are left out when the exception is serialized.
     */
    private transient Point[] points;

    public PointsRecordException(String message, int index) {
        super(message);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public Point[] getPoints() {
        return points;
    }

    public void setPoints(Point[] value) {
        points = value;
    }
}
