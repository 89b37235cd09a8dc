/*
 * Record type 52, with no fields and no playback behavior of its own.
 */
package com.belvovio.parser.internal.c.a.i.t.drawing2;

public final class EmptyRecord52 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.EmptyRecord {
    @Override
    public int getType() {
        return 52;
    }
}
