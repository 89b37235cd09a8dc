/*
 * Record with type id 0x09 whose size, read by SizedRecord's parse, becomes the window extent of
 * the execution context when rendered; getSize also exposes that size to callers.
 */
package com.belvovio.parser.internal.drawing;

import com.belvovio.parser.internal.imaging.formats.metafile.internal.rendering.ExecutionContext;
import java.awt.Dimension;

public final class SizeRecord extends SizedRecord {

    @Override
    public int getTypeId() {
        return 0x09;
    }

    @Override
    protected void render(ExecutionContext context, com.belvovio.parser.internal.imaging.formats.metafile.internal.context.CallContext callContext, int token) throws com.belvovio.parser.internal.imaging.formats.metafile.internal.exceptions.ExecutionException2 {
        context.setWindowExtent(size);
    }

    /// <summary>
    /// Gets the size read from the record
    /// </summary>
    public Dimension getSize() {
        // Returns the Dimension the record itself holds, not a copy; it is null until parse has
        // run.
        return size;
    }
}
