/*
 * Record type 66, with no fields and no play override of its own.
 */
package com.belvovio.parser.internal.c.a.i.t.commands;

public final class EmptyCommand66 extends com.belvovio.parser.internal.core.drawing.imaging.metafile.records.EmptyRecord {
    @Override
    public int getType() {
        return 66;
    }
}
