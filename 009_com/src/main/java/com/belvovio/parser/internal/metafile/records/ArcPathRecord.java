/*
 * Record type 46 fills the region between an arc and its chord, then outlines that region when
 * stroking is enabled.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.rendering.Canvas;

import java.awt.geom.Arc2D;

public final class ArcPathRecord extends TiffFrameBase {

    @Override
    public int getRecordType() {
        return 46;
    }

    @Override
    public void renderBuffer(Canvas canvas, RenderContext context, int version) throws ImageCodecException {
        // CHORD closes the arc with a straight line between its two ends, so the fill covers a
        // segment of the ellipse.
        Arc2D.Float arc = this.createArc(canvas.getState().getArcDirection(), Arc2D.CHORD);

        canvas.fillShape(arc);
        if (canvas.isStrokeEnabled()) {
            canvas.drawShape(arc);
        }
    }
}
