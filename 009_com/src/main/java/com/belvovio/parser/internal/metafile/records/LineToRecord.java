/*
 * Renders a type 54 record by handing the x and y of the location parsed by PointRecord to
 * canvas.lineTo; the record keeps no other state.
 */
package com.belvovio.parser.internal.metafile.records;

import com.belvovio.parser.internal.components.imaging.drawing.metafile.pages.RenderContext;
import com.belvovio.parser.internal.c.a.e.i.ax.PointRecord;
import com.belvovio.parser.internal.imaging.core.formats.metafile.exceptions.ImageCodecException;
import com.belvovio.parser.internal.imaging.core.formats.metafile.rendering.Canvas;

public final class LineToRecord extends PointRecord
{
    @Override
    public int getType() {
        return 54;
    }
    
    @Override
    protected void renderBuffer(final Canvas canvas, final RenderContext renderContext, final int flags) throws ImageCodecException {
        canvas.lineTo(this.location.x, this.location.y);
    }
}
