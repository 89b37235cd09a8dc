/*
 * Record type 55 builds the same open arc as ArcFillRecord but appends it to the canvas instead of
 * drawing it at once.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.errors.ImageCodecException;
import com.belvovio.parser.internal.imaging.graphics.formats.metafile.rendering.Canvas;

import java.awt.geom.Arc2D;

public final class ArcFrameRecord extends TiffFrameBase {

    @Override
    public int getRecordType() {
        return 55;
    }

    @Override
    public void renderBuffer(Canvas canvas, RenderContext context, int version) throws ImageCodecException {
        // The sweep follows whatever arc direction the canvas state holds when this record is
        // rendered.
        canvas.appendShape(this.createArc(canvas.getState().getArcDirection(), Arc2D.OPEN));
    }
}
