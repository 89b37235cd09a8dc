/*
 * Ellipse record, type code 1048, that fills the ellipse inscribed in its stored bounds and then
 * outlines it.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.records.BoundsRecord;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;

public final class EllipseRecord extends BoundsRecord {
    public EllipseRecord(Rectangle bounds) {
        super(bounds);
    }

    public EllipseRecord() {
    }

    @Override
    public int getType() {
        return 1048;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        // The integer bounds are widened to float to build the shape. For example, a 10 by 4
        // rectangle at 0,0 gives an ellipse centred at 5,2.
        Ellipse2D.Float ellipse = new Ellipse2D.Float((float) this.bounds.x, (float) this.bounds.y, (float) this.bounds.width, (float) this.bounds.height);
        p.fill(ellipse);
        // The outline is skipped when no pen is visible, which leaves only the fill.
        if (p.isPenVisible()) {
            p.draw(ellipse);
        }

        super.render(p, ctx, recordSize);
    }
}
