/*
 * Stores its points as a polyline: it reuses PointArrayRecord's reading, writing and sizing, and
 * adds only its own type code and a render that passes the points to drawPolyline before the base
 * render.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.imaging.formats.graphics.wmf.exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.rendering.RenderContext;
import java.awt.Point;

public final class PolylineRecord extends PointArrayRecord {
    public PolylineRecord(){

    }
    public PolylineRecord(Point[] points) {
        super(points);
    }

    @Override
    public int getType() {
        return 0x0325;
    }

    @Override
    public void render(RenderContext context, Metafile container, int recordIndex) throws FormatException2 {
        context.drawPolyline(points);
        super.render(context, container, recordIndex);
    }
}
