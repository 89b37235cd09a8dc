/*
 * Record of type 0x410 whose four sides come from BoundsRecord's eight-byte layout. Rendering
 * passes them as left, top, right, bottom to the context's window-extent scaling, the same
 * argument order WindowScaleRecord uses for the viewport.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class RectangleRecord extends BoundsRecord {
    public RectangleRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x410;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.scaleWindowExtent(this.left, this.top, this.right, this.bottom);
        super.render(context, metafile, objectIndex);
    }
}
