/*
 * Record type 21, reusing IntRecord's single-integer layout without overriding play.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class TypedRecord21 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.IntRecord {
    @Override
    public int getType() {
        return 21;
    }
}
