/*
 * Record with type id 0x0d that does no parsing of its own; when rendered, it passes the x and y
 * of the inherited origin to the execution context as the brush origin.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;

public final class PointPairRecord extends com.belvovio.parser.internal.imaging.formats.metafile.internal.records.OriginRecord {
    @Override
    public int getTypeId() {
        return 0x0d;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2 {
        context.setBrushOrigin(origin.x, origin.y);
    }
}
