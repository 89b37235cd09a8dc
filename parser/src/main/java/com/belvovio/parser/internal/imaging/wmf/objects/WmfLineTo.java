/*
 * Record holding a short x and an int y, each assigned through its own setter.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfLineTo extends WmfRecord {

    private short x;

    private int y;

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
