/*
 * Graphic record that exposes flag bits 15 and 14 and holds x, y and a color array, all assigned
 * by callers after the header is copied.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;

public class PointRecord2 extends AbstractGraphicRecord {
    private int x;
    private int y;
    private SystemArray color;

    public PointRecord2(Record record) {
        super(record);
    }

    public final boolean isFlag15() {
        return isBitSet(15);
    }

    public final boolean isFlag14() {
        return isBitSet(14);
    }

    public final int getX() {
        return x;
    }

    public final void setX(int value) {
        x = value;
    }

    public final int getY() {
        return y;
    }

    /**
     * Unlike BorderRecord.setY, this setter accepts any value, including negatives and zero.
     */
    public final void setY(int value) {
        y = value;
    }

    public final SystemArray getColor() {
        return color;
    }

    public final void setColor(SystemArray value) {
        color = value;
    }
}
