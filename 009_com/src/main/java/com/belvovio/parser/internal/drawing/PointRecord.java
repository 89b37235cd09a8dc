/*
 * Record with type id 0x1b that does no parsing of its own; when rendered, it moves the execution
 * context's current position to the x and y of the inherited position.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;

public final class PointRecord extends com.belvovio.parser.internal.imaging.formats.metafile.internal.records.PositionRecord {
    @Override
    public int getTypeId() {
        return 0x1b;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2 {
        context.moveTo(position.x, position.y);
    }
}
