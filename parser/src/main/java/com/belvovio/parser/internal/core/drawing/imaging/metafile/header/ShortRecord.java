/*
 * Immutable holder for two int coordinates and four short values (width, height, angle and flags),
 * all fixed by the constructor and exposed only through getters. There are no setters, so changing
 * a value needs a new instance.
 */
package com.belvovio.parser.internal.core.drawing.imaging.metafile.header;

public class ShortRecord {

    private int x;
    private int y;
    private short width;
    private short height;
    private short angle;
    private short flags;

    public ShortRecord(int x, int y, short width, short height, short angle, short flags) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.angle = angle;
        this.flags = flags;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public short getWidth() {
        return width;
    }

    public short getHeight() {
        return height;
    }

    public short getAngle() {
        return angle;
    }

    public short getFlags() {
        return flags;
    }
}
