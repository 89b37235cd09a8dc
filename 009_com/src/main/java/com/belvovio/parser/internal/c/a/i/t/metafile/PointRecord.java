/*
 * Record of type 0x214 carrying one point, built empty for parsing or from x and y through the
 * base constructor. Rendering passes the point's x and y to the context's moveTo before continuing
 * with the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.PointValueRecord;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class PointRecord extends PointValueRecord {
    public PointRecord() {
    }

    public PointRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getRecordType() {
        return 0x214;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.moveTo(this.point.x, this.point.y);
        super.render(context, metafile, objectIndex);
    }
}
