/*
 * Record holding one short mode, so values outside -32768 to 32767 need a cast.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfSetMapMode extends WmfRecord {

    private short mode;

    public short getMode() {
        return mode;
    }

    public void setMode(short mode) {
        this.mode = mode;
    }
}
