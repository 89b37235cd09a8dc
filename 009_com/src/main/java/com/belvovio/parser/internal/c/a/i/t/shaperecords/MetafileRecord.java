/*
 * Base type for all record readers.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;

public abstract class MetafileRecord {

    /**
     * Distance from the record start, at its 4-byte id, to the start of the next record. Each
     * subclass's read sets it, and readRecords uses it to jump ahead.
     */
    private long offset;

    /**
     * Holds the byte that readRecord reads right after the id.
     */
    private int size;

    public final long getOffset() {
        return offset;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public final void setSize(int value) {
        size = value;
    }

    public abstract void read(CmxReadContext context);
}
