/*
 * Draws an arc: it builds an Arc2D from the geometry held by ArcBaseRecord and the arc direction
 * in the device state. It fills the arc, outlines it only when a pen is set, and then runs the
 * base render.
 */
package com.belvovio.parser.internal.c.a.i.t.shapes2;

import com.belvovio.parser.internal.imaging.formats.graphics.wmf.exceptions.FormatException2;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.imaging.formats.graphics.wmf.rendering.RenderContext;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

public final class ArcRecord2 extends ArcBaseRecord {
    public ArcRecord2(Rectangle r, Point p1, Point p2) {
        super(r, p1, p2);
    }

    public ArcRecord2() {
        super();
    }

    @Override
    public int getType() {
        return 0x081A;
    }

    @Override
    public void render(RenderContext context, Metafile container, int recordIndex) throws FormatException2 {
        // The direction is read from the device state each time this renders, not stored in the
        // record, so earlier records that change it affect this arc.
        Arc2D.Float arc = createArc(context.getDeviceState().getArcDirection(), 2);
        context.fillShape(arc);
        if (context.hasPen()) {
            context.drawShape(arc);
        }
        super.render(context, container, recordIndex);
    }
}
