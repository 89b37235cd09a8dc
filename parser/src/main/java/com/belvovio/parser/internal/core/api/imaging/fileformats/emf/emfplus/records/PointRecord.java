/*
 * Control record that holds an integer x and y, filled only through the setters, next to the
 * header copied from the source record.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

public final class PointRecord extends ControlBaseRecord {

    public PointRecord(EmfPlusRecord other) {
        super(other);
    }

    private int x;

    public int getX() {
        return this.x;
    }

    public void setX(int value) {
        this.x = value;
    }

    private int y;

    public int getY() {
        return this.y;
    }

    public void setY(int value) {
        this.y = value;
    }


}
