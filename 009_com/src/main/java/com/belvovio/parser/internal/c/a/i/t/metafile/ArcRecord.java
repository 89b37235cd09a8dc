/*
 * Record of type 0x20F that carries one point through its PointValueRecord base. Rendering offsets
 * the context's window origin by the point's x and y, where WindowOrgRecord sets the origin
 * outright, and then defers to the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.metafile;

import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.drawing.formats.errors.FormatException2;
import com.belvovio.parser.internal.core.imaging.drawing.formats.records.PointValueRecord;
import com.belvovio.parser.internal.core.imaging.drawing.formats.rendering.RenderContext;

public final class ArcRecord extends PointValueRecord {
    public ArcRecord() {
    }

    @Override
    public int getRecordType() {
        return 0x20F;
    }

    @Override
    public void render(RenderContext context, Metafile metafile, int objectIndex) throws FormatException2 {
        context.offsetWindowOrigin(this.point.x, this.point.y);
        super.render(context, metafile, objectIndex);
    }
}
