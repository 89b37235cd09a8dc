/*
 * Cloneable holder for a short type, x, y and width, two single-byte values named mode and format,
 * and a byte array named data.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;

public class WmfExtTextRecord2 extends CloneableBase {

    private short type;

    private short x;

    private short y;

    private short width;

    /**
     * Java bytes are signed, so a stored 0xFF reads back as -1; mask with 0xFF to get 0 to 255.
     * The same applies to format.
     */
    private byte mode;

    private byte format;

    /**
     * Stays null until setData is called, and the accessors share the array with the caller rather
     * than copying it.
     */
    private byte[] data;

    public short getType() {
        return type;
    }

    public void setType(short value) {
        this.type = value;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }

    public short getWidth() {
        return width;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    public byte getFormat() {
        return format;
    }

    public void setFormat(byte format) {
        this.format = format;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
