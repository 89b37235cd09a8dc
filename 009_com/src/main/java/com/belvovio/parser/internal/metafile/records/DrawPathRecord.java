/*
 * Renders a type 74 record by filling the curve parsed by RectCurveRecord through
 * canvas.fillShape; unlike EllipseRecord and PieRecord it never strokes an outline, even when a
 * pen is selected.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.RectCurveRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.rendering.Canvas;

public final class DrawPathRecord extends RectCurveRecord
{
    @Override
    public int getType() {
        return 74;
    }
    
    @Override
    protected void renderBuffer(final Canvas canvas, final RenderContext renderContext, final int flags) throws ImageCodecException {
        canvas.fillShape(this.curve);
    }
}
