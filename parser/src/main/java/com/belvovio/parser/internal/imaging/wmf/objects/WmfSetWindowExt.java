/*
 * Record storing int x and y values, each assigned by its own setter, with x also readable.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfSetWindowExt extends WmfRecord {

    private int x;

    private int y;

    public int getX() {
        return this.x;
    }

    public void setX(int value) {
        this.x = value;
    }

    public void setY(int y) {
        this.y = y;
    }
}
