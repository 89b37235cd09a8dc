/*
 * Pie record, type code 2074, that fills the wedge between an arc and the ellipse centre. It then
 * outlines the wedge when the pen is visible.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Arc2D;

public final class PieRecord extends ArcRecordBase {
    public PieRecord(Rectangle bounds, Point startPoint, Point endPoint) {
        super(bounds, startPoint, endPoint);
    }

    public PieRecord() {
    }

    @Override
    public int getType() {
        return 2074;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        // Type 2 is Arc2D.PIE, which closes the arc with two straight lines to the centre.
        Arc2D.Float arc = this.createArc(p.getState().getArcDirection(), 2);
        p.fill(arc);
        if (p.isPenVisible()) {
            p.draw(arc);
        }

        super.render(p, ctx, recordSize);
    }
}
