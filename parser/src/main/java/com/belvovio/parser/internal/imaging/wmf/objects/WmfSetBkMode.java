/*
 * Record holding one int mode value with a plain getter and setter.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfSetBkMode extends WmfRecord {

    private int mode;

    public int getMode() {
        return this.mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
