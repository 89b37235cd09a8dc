/*
 * Chord record, type code 2096, that fills the region between an arc and its chord. It also
 * outlines that region when the pen is visible.
 */
package com.belvovio.parser.internal.codecs.imaging.formats.metafile.wmfrecords;

import com.belvovio.parser.internal.codecs.imaging.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.codecs.imaging.formats.metafile.painting.Painter;
import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;

import java.awt.geom.Arc2D;

public final class ChordRecord extends ArcRecordBase {
    public ChordRecord() {
    }

    @Override
    public int getType() {
        return 2096;
    }

    @Override
    public void render(Painter p, RenderContext ctx, int recordSize) throws ImageCodecException {
        // Type 1 is Arc2D.CHORD, and filling first keeps the outline on top of the fill.
        Arc2D.Float arc = this.createArc(p.getState().getArcDirection(), 1);
        p.fill(arc);
        if (p.isPenVisible()) {
            p.draw(arc);
        }

        super.render(p, ctx, recordSize);
    }
}
