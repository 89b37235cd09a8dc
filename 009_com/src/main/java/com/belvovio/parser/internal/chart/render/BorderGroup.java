/*
 * Declares a border format and a width for each of the four sides. The width type differs by side
 * (int top, short right, long bottom, byte left), and each setter takes that same type.
 */
package com.belvovio.parser.internal.chart.render;

public interface BorderGroup {
    BorderFormat getTopBorder();

    int getTopWidth();

    void setTopWidth(int value);

    BorderFormat getRightBorder();

    short getRightWidth();

    void setRightWidth(short value);

    BorderFormat getBottomBorder();

    long getBottomWidth();

    void setBottomWidth(long value);

    BorderFormat getLeftBorder();

    byte getLeftWidth();

    void setLeftWidth(byte value);
}
