/*
 * Record of type 0x20E carrying a width and height through DimensionRecord. Rendering sets the
 * context's viewport extent to that Dimension and then calls the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class ViewportExtRecord extends DimensionRecord {
    public ViewportExtRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x20E;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.setViewportExtent(this.size);
        super.render(context, metafile, objectIndex);
    }
}
