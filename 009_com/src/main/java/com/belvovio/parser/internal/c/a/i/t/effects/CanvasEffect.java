/*
 * Base for effects that draw with a pen. applyToRaster turns the stored Pen setting into a
 * rendering Pen through PenFactory, passes it to the subclass's applyWithCanvas and disposes it
 * afterwards.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.imaging.core.graphics.Pen;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.xmp.PenFactory;

public abstract class CanvasEffect extends EffectBase
{
    /**
     * Null until setCanvas is called; the value is passed as is to PenFactory.createPen on every
     * apply.
     */
    private Pen tempVar;

    public Pen getCanvas()
    {
        return tempVar;
    }

    public void setCanvas(Pen aValue)
    {
        tempVar = aValue;
    }

    protected abstract void applyWithCanvas(RasterImage2 image, Bitmap clipBitmap, RenderContext context,
                                            com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Pen canvas);

    @Override
    protected void applyToRaster(RasterImage2 image, Bitmap clipBitmap, RenderContext context)
    {
        com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Pen canvas = PenFactory.createPen(tempVar);
        try
        {
            applyWithCanvas(image, clipBitmap, context, canvas);
        }
        finally
        {
            // Runs in finally, so the pen made for this call is released even when applyWithCanvas
            // throws; a fresh pen is made on each apply and none is kept between calls.
            canvas.dispose();
        }
    }
}
