/*
 * Collects a record's bounds, three int color channels and a Brush; the channels have getters,
 * while bounds and brush have setters alone in this class.
 */
package com.belvovio.parser.internal.emf.records;

import com.belvovio.parser.internal.graphics.Rectangle2;

public final class ColorRecord extends EmfDrawRecord {
    private final Rectangle2 bounds = new Rectangle2();
    /**
     * Each channel is stored as given with no range check, so a value outside 0 to 255 is kept
     * unchanged.
     */
    private int red;
    private int green;
    private int blue;
    private Brush brush;

    public ColorRecord(EmfRecord data) {
        super(data);
    }

    public void setBounds(Rectangle2 value) {
        value.copyTo(bounds);
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public void setBrush(Brush brush) {
        this.brush = brush;
    }
}
