/*
 * Record holding int height and width values, each assigned through its own setter, with height
 * also readable.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfSetSize extends WmfRecord {

    private int height;

    private int width;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
