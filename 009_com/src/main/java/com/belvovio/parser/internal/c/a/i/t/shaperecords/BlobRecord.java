/*
 * Sets the next-record offset to 16 plus the 32-bit length stored 12 bytes past the record start,
 * so a length of 100 gives an offset of 116.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;

public class BlobRecord extends MetafileRecord {
    @Override
    public void read(CmxReadContext context) {
        context.getStream().seek(7, 1);
        setOffset(16 + context.getReader().readInt32());
    }
}
