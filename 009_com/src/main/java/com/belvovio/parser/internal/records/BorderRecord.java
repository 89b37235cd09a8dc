/*
 * Holds border data built on the header copied from a source Record. It exposes flag bits 15, 14
 * and 11, and keeps x, y and a color array that callers fill in through setters after
 * construction.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;

public class BorderRecord extends AbstractGraphicRecord {
    private int x;
    private int y;
    private SystemArray color;

    public BorderRecord(Record record) {
        super(record);
    }

    public final boolean isFlag15() {
        return isBitSet(15);
    }

    public final boolean isFlag14() {
        return isBitSet(14);
    }

    public final boolean isFlag11() {
        return isBitSet(11);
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

    public final void setY(int value) {
        // Values below 3 throw before the assignment, so y keeps its previous value. Until it is
        // set, y is the field default 0, so setY(2) throws and setY(3) stores 3.
        if (value < 3) {
            throw new ArgumentOutOfRangeException2("value");
        }

        y = value;
    }

    public final SystemArray getColor() {
        return color;
    }

    public final void setColor(SystemArray value) {
        color = value;
    }
}
