/*
 * Holds an X and a Y resolution value fixed at construction. The single-value constructor, for
 * example new Resolution(150), sets both to 150.
 */
package com.belvovio.parser.internal.pdf.render.devices;

public final class Resolution {
    private int dpiX;
    private int dpiY;

    public int getX() {
        return dpiX;
    }

    public int getY() {
        return dpiY;
    }

    public Resolution(int dpi) {
        this.dpiY = dpi;
        this.dpiX = dpi;
    }

    public Resolution(int dpiX, int dpiY) {
        this.dpiX = dpiX;
        this.dpiY = dpiY;
    }
}
