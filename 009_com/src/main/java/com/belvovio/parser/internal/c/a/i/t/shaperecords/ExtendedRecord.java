/*
 * Reads a 32-bit length 61 bytes past the record start and sets the offset to 65 plus it, so a
 * length of 10 gives 75.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;

public class ExtendedRecord extends MetafileRecord {
    @Override
    public void read(CmxReadContext context) {
        context.getStream().seek(16 + 24 + 16, 1);
        setOffset(9 + 56 + context.getReader().readInt32());
    }
}
