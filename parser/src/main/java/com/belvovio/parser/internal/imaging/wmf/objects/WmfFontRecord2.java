/*
 * Record with an int height and a signed byte charSet, so charset codes above 127 read back as
 * negative numbers.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfFontRecord2 extends WmfRecord {

    private int height;

    private byte charSet;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public byte getCharSet() {
        return charSet;
    }

    public void setCharSet(byte charSet) {
        this.charSet = charSet;
    }
}
