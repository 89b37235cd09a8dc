/*
 * Record type 45 draws an open elliptical arc on the canvas, taking its geometry from the
 * inherited bounds and end points and its sweep direction from the canvas state.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.rendering.Canvas;

import java.awt.geom.Arc2D;

public final class ArcFillRecord extends TiffFrameBase {

    @Override
    public int getRecordType() {
        return 45;
    }

    @Override
    public void renderBuffer(Canvas canvas, RenderContext context, int version) throws ImageCodecException {
        // Arc2D.OPEN leaves the two ends unjoined, so only the curve itself is drawn.
        canvas.drawShape(this.createArc(canvas.getState().getArcDirection(), Arc2D.OPEN));
    }
}
