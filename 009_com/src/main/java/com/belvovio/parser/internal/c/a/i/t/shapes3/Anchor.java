/*
 * Holds an anchor type byte taken from the inherited data byte and a bounds DataBuffer. The buffer
 * is created together with the object, so getAnchorBounds never returns null.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.drawing.DataBuffer;

public class Anchor extends StringList {

    private DataBuffer anchorBounds = new DataBuffer();

    public Anchor(Shape2 shape2) {
        super(shape2);
    }

    public final byte getAnchorType() {
        return TypeHelper.unboxToByte(Byte.valueOf(getDataByte()), 6);
    }

    public final DataBuffer getAnchorBounds() {
        return this.anchorBounds;
    }

    /**
     * Calls copyTo on the argument and passes it the held bounds buffer, so a null argument throws
     * NullPointerException.
     */
    public final void copyAnchorBoundsTo(DataBuffer dataBuffer) {
        dataBuffer.copyTo(this.anchorBounds);
    }
}
