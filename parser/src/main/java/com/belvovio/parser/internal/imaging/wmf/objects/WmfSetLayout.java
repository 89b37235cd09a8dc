/*
 * Record holding a single int layoutMode, read and written through plain accessors.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfSetLayout extends WmfRecord {

    private int layoutMode;

    public int getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(int value) {
        layoutMode = value;
    }
}
