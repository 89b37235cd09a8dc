/*
 * Arc record, type 2071, drawn only as an outline: render builds an open Arc2D from the inherited
 * bounds and points, strokes it, then runs the base render.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.imaging.metafiles.wmf.rendering.RenderContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

public final class ArcRecord extends ArcBaseRecord {

    public ArcRecord(Rectangle rectangle, Point startPoint, Point endPoint) {
        super(rectangle, startPoint, endPoint);
    }

    public ArcRecord() {
    }

    @Override
    public int getRecordType() {
        return 2071;
    }

    @Override
    public void render(RenderContext renderContext, Metafile metaFile, int initialStatesCount) throws FormatException2 {
        // Arc2D.OPEN leaves the ends unjoined, and the device context's arc direction decides
        // which way round the ellipse the arc runs.
        Arc2D.Float shape = createArc(renderContext.getDeviceContext().getArcDirection(), Arc2D.OPEN);
        renderContext.strokeShape(shape);
        super.render(renderContext, metaFile, initialStatesCount);
    }
}
