/*
 * Draws the ellipse inscribed in the inherited bounds rectangle: it is always filled, and stroked
 * afterwards only when the canvas has a pen, so the outline lies over the fill.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.RectRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.rendering.Canvas;

import java.awt.geom.Ellipse2D;

public final class EllipseRecord extends RectRecord
{
    @Override
    public int getType() {
        return 42;
    }
    
    @Override
    protected void renderBuffer(final Canvas canvas, final RenderContext renderContext, final int flags) throws ImageCodecException {
        // For bounds at 0,0 with width 100 and height 50 the ellipse has radii 50 and 25, centred
        // at 50,25.
        final Ellipse2D.Float ellipse = new Ellipse2D.Float(this.bounds.x, this.bounds.y, this.bounds.width, this.bounds.height);
        canvas.fillShape(ellipse);
        if (canvas.hasPen()) {
            canvas.drawShape(ellipse);
        }
    }
}
