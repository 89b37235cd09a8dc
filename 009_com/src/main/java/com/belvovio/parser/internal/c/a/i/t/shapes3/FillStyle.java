/*
 * Pairs a bit-14 query with a fill data buffer that is created with the object, for a node copied
 * from another Shape2.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes3;

import com.belvovio.parser.internal.c.a.i.t.drawing.DataBuffer;

public class FillStyle extends ShapeBase {

    private DataBuffer fillStyleData = new DataBuffer();

    public FillStyle(Shape2 shape2) {
        super(shape2);
    }

    /**
     * True when bit 14 is set: flags 0x4000 or 0x7FFF give true, and 0x3FFF gives false.
     */
    public final boolean isLocked() {
        return hasFlag(14);
    }

    public final DataBuffer getFillStyleData() {
        return this.fillStyleData;
    }

    public final void copyFillStyleTo(DataBuffer dataBuffer) {
        dataBuffer.copyTo(this.fillStyleData);
    }
}
