/*
 * Record with type id 0x14 that does no parsing of its own; when rendered, it passes the inherited
 * mode value to the execution context as the raster operation.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;

public final class NameRecord extends com.belvovio.parser.internal.imaging.formats.metafile.internal.records.ModeRecord {
    @Override
    public int getTypeId() {
        return 0x14;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2 {
        context.setRasterOperation(mode);
    }
}
