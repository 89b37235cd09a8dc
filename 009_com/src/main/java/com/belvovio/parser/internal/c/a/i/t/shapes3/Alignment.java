/*
 * Exposes one byte, produced by passing the inherited data byte through TypeHelper.unboxToByte,
 * for a node copied from another Shape2.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class Alignment extends StringList {

    public Alignment(Shape2 shape2) {
        super(shape2);
    }

    public final byte getAlignment() {
        return TypeHelper.unboxToByte(Byte.valueOf(getDataByte()), 6);
    }
}
