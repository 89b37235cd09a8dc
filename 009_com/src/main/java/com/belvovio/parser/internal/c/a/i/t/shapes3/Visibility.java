/*
 * Reads a seven-bit level from flag bits 1 to 7 and a hidden flag from bit 0. For example, flags
 * 0x0B give level 5 and hidden true.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

public class Visibility extends ElementBase {

    public Visibility(Shape2 shape2) {
        super(shape2);
    }

    public final byte getVisibilityLevel() {
        return (byte) ((getFlags() & 0xFE) >> 1);
    }

    public final boolean isHiddenVisibility() {
        return hasFlag(0);
    }
}
