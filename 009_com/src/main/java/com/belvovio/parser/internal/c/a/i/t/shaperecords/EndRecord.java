/*
 * Skips to 28 bytes past the record start and reads four 32-bit values, but always places the next
 * record at a fixed 88 bytes after this record's start.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;

public class EndRecord extends MetafileRecord {
    @Override
    public void read(CmxReadContext context) {
        setOffset(88L);
        context.getStream().seek(23, 1);
        int id = context.getReader().readInt32();
        long next = context.getReader().readInt32();
        long prev = context.getReader().readInt32();
        long position = context.getReader().readInt32();
    }
}
