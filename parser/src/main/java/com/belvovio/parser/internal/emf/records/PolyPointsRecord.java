/*
 * Holds an int array of points and a separate int count on CustomRecordBase; the no-argument
 * constructor passes the fixed code 14, and count is set on its own rather than taken from the
 * array.
 */
package com.belvovio.parser.internal.emf.records;

public final class PolyPointsRecord extends CustomRecordBase {
    private int[] points;

    public final int[] getPoints() {
        return this.points;
    }

    public final void setPoints( int[] value) {
        this.points = value;
    }

    private int count;

    public final int getCount() {
        return this.count;
    }

    public final void setCount( int value) {
        this.count = value;
    }

    public PolyPointsRecord(EmfRecord tag) {
        super(tag);
    }

    public PolyPointsRecord() {
        super(14);
    }
}
