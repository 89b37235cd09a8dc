/*
 * Record of type 0x20C carrying a width and height through DimensionRecord. Rendering sets the
 * context's window extent to that size and then calls the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import java.awt.Dimension;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class WindowExtRecord extends DimensionRecord {
    public WindowExtRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x20C;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.setWindowExtent(this.size);
        super.render(context, metafile, objectIndex);
    }

    /**
     * Returns the stored Dimension itself, which is null until read, so changing it changes what
     * this record renders and writes.
     */
    public Dimension getSize() {
        return this.size;
    }
}
