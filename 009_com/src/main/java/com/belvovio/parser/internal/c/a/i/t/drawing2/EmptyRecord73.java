/*
 * Record type 73, reusing RectFrameRecord's layout and adding only its type number.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class EmptyRecord73 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.RectFrameRecord {
    @Override
    public int getType() {
        return 73;
    }
}
