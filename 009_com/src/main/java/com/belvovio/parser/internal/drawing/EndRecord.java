/*
 * Record with type id 0x21 that extends EmptyRecord, so it adds no payload of its own; rendering
 * it only asks the execution context to save its current state.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;

public final class EndRecord extends com.belvovio.parser.internal.imaging.formats.metafile.internal.records.EmptyRecord {
    @Override
    public int getTypeId() {
        return 0x21;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2 {
        context.saveState();
    }
}
