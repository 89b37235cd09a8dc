/*
 * Canvas effect that fills one rectangular region. It keeps a RectangleF, converts it with
 * RectangleUtils.toBitmapRectangle at apply time, and calls RenderContext.fillRegion with the pen
 * supplied by CanvasEffect.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.imaging.core.graphics.impl.util.RectangleUtils;

public class RegionCanvasEffect extends CanvasEffect
{
    /**
     * Created in the constructor and never reassigned, so it is never null; getRegion returns this
     * live object and copyRegionTo calls rhs.copyTo on it.
     */
    private RectangleF tempVar;

    public RegionCanvasEffect()
    {
        tempVar = new RectangleF();
    }

    public RectangleF getRegion()
    {
        return tempVar;
    }

    public void copyRegionTo(RectangleF rhs)
    {
        rhs.copyTo(tempVar);
    }

    @Override
    protected void applyWithCanvas(RasterImage2 image, Bitmap clipBitmap, RenderContext context,
                                   com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Pen canvas)
    {
        context.fillRegion(canvas, RectangleUtils.toBitmapRectangle(tempVar));
    }
}
