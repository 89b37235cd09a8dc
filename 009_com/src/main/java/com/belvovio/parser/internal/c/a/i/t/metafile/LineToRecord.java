/*
 * Record of type 0x220 carrying one point through its PointValueRecord base. Rendering offsets the
 * context's clip region by the point's x and y, and then calls the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.PointValueRecord;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class LineToRecord extends PointValueRecord {
    public LineToRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x220;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.offsetClipRegion(this.point.x, this.point.y);
        super.render(context, metafile, objectIndex);
    }
}
