/*
 * Record with type id 0x0a that does no parsing of its own; when rendered, it sets the origin
 * inherited from OriginRecord as the window origin of the execution context.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;

public final class FillRecord extends com.belvovio.parser.internal.imaging.formats.metafile.internal.records.OriginRecord {
    @Override
    public int getTypeId() {
        return 0x0a;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2 {
        context.setWindowOrigin(origin);
    }
}
