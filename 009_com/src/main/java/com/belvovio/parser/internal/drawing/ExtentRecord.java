/*
 * Record with type id 0x0b whose size, read as a Dimension by SizedRecord's parse, becomes the
 * viewport extent of the execution context when the record is rendered.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;

public final class ExtentRecord extends SizedRecord {

    @Override
    public int getTypeId() {
        return 0x0b;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2 {
        context.setViewportExtent(size);
    }
}
