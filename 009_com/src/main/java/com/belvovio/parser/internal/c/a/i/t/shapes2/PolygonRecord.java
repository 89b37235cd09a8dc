/*
 * Stores its points as a polygon: it reuses PointArrayRecord's reading, writing and sizing, and
 * adds only its own type code and a render that passes the points to drawPolygon before the base
 * render.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.imaging.formats.graphics.wmf.exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.rendering.RenderContext;
import java.awt.Point;

public final class PolygonRecord extends PointArrayRecord {
    public PolygonRecord(){

    }
    public PolygonRecord(Point[] points) {
        super(points);
    }

    @Override
    public int getType() {
        return 0x0324;
    }

    @Override
    public void render(RenderContext context, Metafile container, int recordIndex) throws FormatException2 {
        context.drawPolygon(points);
        super.render(context, container, recordIndex);
    }
}
