/*
 * Record of type 0x211 carrying one point, built empty for parsing or from x and y through the
 * base constructor. Rendering offsets the context's viewport origin by that point, where
 * ViewportOrgRecord sets it outright, and then continues with the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.PointValueRecord;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class MoveToRecord extends PointValueRecord {
    public MoveToRecord() {
    }

    public MoveToRecord(int x, int y) {
        super(x, y);
    }

    @Override
    public int getRecordType() {
        return 0x211;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.offsetViewportOrigin(this.point.x, this.point.y);
        super.render(context, metafile, objectIndex);
    }
}
