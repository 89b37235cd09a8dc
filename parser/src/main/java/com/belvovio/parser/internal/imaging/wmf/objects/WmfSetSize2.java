/*
 * Record holding a single int size with a plain getter and setter.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfSetSize2 extends WmfRecord {

    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
