/*
 * Reads nothing from the stream and sets a fixed offset of 8.
 */
package com.belvovio.parser.internal.c.a.i.t.shaperecords;

import com.belvovio.parser.internal.cmx.context.CmxReadContext;

public class ReservedRecord extends MetafileRecord {

    @Override
    public void read(CmxReadContext readCtx) {
        setOffset(8);
    }

}
