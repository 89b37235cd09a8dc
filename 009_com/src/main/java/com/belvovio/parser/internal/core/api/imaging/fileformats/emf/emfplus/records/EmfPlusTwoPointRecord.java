/*
 * Holds two RectangleF values and an int, and reads a count from the high byte of the flags. The
 * rectangles are copied on every get and set, so callers never share the stored instances.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.graphics.RectangleF;

public final class EmfPlusTwoPointRecord extends AttributeBaseRecord {

    public EmfPlusTwoPointRecord(EmfPlusRecord other) {
        super(other);
    }

    public int getCount() {
        // Masks the signed high byte back to 0-255: flags 0x8100 give a high byte of -127 and a
        // count of 129.
        return (int) (getHighByte() & 0xFF);
    }

    private RectangleF brushes = new RectangleF();

    public RectangleF getBrushes() {
        return brushes.copy();
    }

    public void setBrushes(RectangleF value) {
        // Passing null throws NullPointerException from copy(), and the previous rectangle stays
        // in place.
        brushes = value.copy();
    }

    private RectangleF sortedBrushes = new RectangleF();

    public RectangleF getSortedBrushes() {
        return sortedBrushes.copy();
    }

    public void setSortedBrushes(RectangleF value) {
        sortedBrushes = value.copy();
    }

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }


}
