/*
 * Holds three integers, x, y and z, read and written through plain accessors with no range checks;
 * it can only be built from a source record.
 */
package com.belvovio.parser.internal.emf.records;

public final class ScaleRecord extends SimpleEmfRecord {
    // fields

    private int x;
    private int y;
    private int z;

    // c'tor
    public ScaleRecord(EmfRecord source) {
        super(source);
    }

    // properties
    public int getX() {
        return this.x;
    }

    public void setX(int value) {
        this.x = value;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int value) {
        this.y = value;
    }

    public int getZ() {
        return this.z;
    }

    public void setZ(int value) {
        this.z = value;
    }
}
