/*
 * Holds a float x and y alongside the copied header. Through FlagsBaseRecord it can also read a
 * 4-bit value from flag bits 8-11.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class PointFRecord extends FlagsBaseRecord {

    public PointFRecord(EmfPlusRecord other) {
        super(other);
    }

    private float x;

    public float getX() {
        return this.x;
    }

    public void setX(float value) {
        this.x = value;
    }

    private float y;

    public float getY() {
        return this.y;
    }

    public void setY(float value) {
        this.y = value;
    }


}
