/*
 * Skips seven bytes, then sets the offset to 16 plus the int that follows.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;

public class OffsetRecord extends MetafileRecord {

    @Override
    public void read(CmxReadContext readCtx) {
        readCtx.getStream().seek(7, 1);
        setOffset(16 + readCtx.getReader().readInt());
    }

}
