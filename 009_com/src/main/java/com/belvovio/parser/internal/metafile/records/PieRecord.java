/*
 * Renders a type 47 record as the arc that createArc builds from the device state's arc direction
 * and the constant 2, filled first and outlined afterwards only when the canvas has a pen.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.rendering.Canvas;

import java.awt.geom.Arc2D;

public final class PieRecord extends ArcRecordBase
{
    @Override
    public int getType() {
        return 47;
    }
    
    @Override
    protected void renderBuffer(final Canvas canvas, final RenderContext renderContext, final int flags) throws ImageCodecException {
        final Arc2D.Float arc = this.createArc(canvas.getDeviceState().getArcDirection(), 2);
        canvas.fillShape(arc);
        if (canvas.hasPen()) {
            canvas.drawShape(arc);
        }
    }
}
