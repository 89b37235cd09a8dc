/*
 * Wraps a Shape2 copy with three queries on flag bits 15, 14 and 11, plus two widths and a style
 * array. Only the right width is range-checked when set.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.core.t.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public class Border extends ShapeBase {

    private int leftWidth;
    private int rightWidth;
    private NetArray borderStyle;

    public Border(Shape2 shape2) {
        super(shape2);
    }

    public final boolean isFlag15() {
        return hasFlag(15);
    }

    public final boolean isFlag14() {
        return hasFlag(14);
    }

    public final boolean isFlag11() {
        return hasFlag(11);
    }

    public final int getLeftWidth() {
        return this.leftWidth;
    }

    public final void setLeftWidth(int leftWidth) {
        this.leftWidth = leftWidth;
    }

    public final int getRightWidth() {
        return this.rightWidth;
    }

    public final void setRightWidth(int rightWidth) {
        // Values below 3 are rejected: 2 throws and 3 is stored. The field is 0 until this setter
        // runs, and the left width has no bound at all.
        if (rightWidth < 3) throw new ArgumentOutOfRangeException2("value");
        this.rightWidth = rightWidth;
    }

    public final NetArray getBorderStyle() {
        return this.borderStyle;
    }

    public final void setBorderStyle(NetArray value) {
        this.borderStyle = value;
    }
}
