/*
 * Arc record, type code 2071, that strokes an open arc using the arc geometry of its base class.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

import java.awt.Point;
import java.awt.Rectangle;

public final class ArcRecord extends ArcRecordBase {
    public ArcRecord(Rectangle bounds, Point startPoint, Point endPoint) {
        super(bounds, startPoint, endPoint);
    }

    public ArcRecord() {
    }

    @Override
    public int getType() {
        return 2071;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        // Type 0 is Arc2D.OPEN, so only the curve is drawn, with no fill, in the direction held in
        // the painter's state.
        p.draw(this.createArc(p.getState().getArcDirection(), 0));
        super.render(p, ctx, recordSize);
    }
}
