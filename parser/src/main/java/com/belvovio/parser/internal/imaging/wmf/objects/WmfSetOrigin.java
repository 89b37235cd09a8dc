/*
 * Record storing int x and y coordinates, each set through its own setter.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfSetOrigin extends WmfRecord {

    private int x;

    private int y;

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
