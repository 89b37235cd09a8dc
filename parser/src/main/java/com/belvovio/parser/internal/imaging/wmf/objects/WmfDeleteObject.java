/*
 * Record carrying one int index with a plain getter and setter.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfDeleteObject extends WmfRecord {

    private int index;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
