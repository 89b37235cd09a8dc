/*
 * Splits the record's flags into bit 15, a 7-bit upper value and a low byte, and carries a color
 * index and a brush object that callers set after construction.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.objects.PdfObject;

public class ColorRecord extends ShapeBase {
    private int index;
    private PdfObject brush;

    public ColorRecord(Record record) {
        super(record);
    }

    public final boolean isFlag15() {
        return isBitSet(15);
    }

    public final byte getUpperByte() {
        // The 0x7f00 mask drops bit 15, which isFlag15 reports, so results stay within 0..127; for
        // example, flags 0x8A05 give 0x0A.
        return (byte) ((getFlags() & 0x7f00) >> 8);
    }

    public final byte getLowerByte() {
        return getFirstByte();
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final PdfObject getBrush() {
        return brush;
    }

    public final void setBrush(PdfObject value) {
        brush = value;
    }
}
