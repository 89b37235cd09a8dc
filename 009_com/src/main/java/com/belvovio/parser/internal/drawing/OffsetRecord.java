/*
 * Record with type id 0x19 whose color, read by the inherited ColoredRecord parse, becomes the
 * execution context's background color when the record is rendered.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;

public final class OffsetRecord extends ColoredRecord {
    @Override
    public int getTypeId() {
        return 0x19;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2 {
        context.setBackgroundColor(color);
    }
}
