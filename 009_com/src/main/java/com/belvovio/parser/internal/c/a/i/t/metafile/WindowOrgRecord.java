/*
 * Record of type 0x20B carrying one point through PointValueRecord. Rendering sets the context's
 * window origin to that point object, where ArcRecord only offsets it, and then calls the base
 * render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.PointValueRecord;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class WindowOrgRecord extends PointValueRecord {
    public WindowOrgRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x20B;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.setWindowOrigin(this.point);
        super.render(context, metafile, objectIndex);
    }
}
