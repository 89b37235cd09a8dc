/*
 * Base for effects that draw with a paint built from a Brush. applyToRaster is final: it makes a
 * TransformedPaint from the filter through PaintFactory.createPaint, passes it to applyWithFilter,
 * and disposes it afterwards.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.graphics.Brush;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.bitmap.TransformedPaint;
import com.belvovio.parser.internal.imaging.core.graphics.xmp.PaintFactory;

public abstract class SourcedEffect extends EffectBase
{
	/**
	 * Null until setFilter is called; it is read again on each apply, so a new paint is built for
	 * every call.
	 */
	private Brush filter;

	public Brush getFilter()
    {
        return filter;
    }

	public void setFilter(Brush value)
    {
        filter = value;
    }

	protected abstract void applyWithFilter(RasterImage2 image, Bitmap clipBitmap, RenderContext context,
            TransformedPaint paint);

	@Override
	protected final void applyToRaster(RasterImage2 image, Bitmap clipBitmap, RenderContext context)
    {
        TransformedPaint paint = PaintFactory.createPaint(filter);
        try
        {
            applyWithFilter(image, clipBitmap, context, paint);
        }
        finally
        {
            // The null check covers createPaint giving no paint, so the finally block does not
            // throw a NullPointerException of its own.
            if (paint != null)
            {
                paint.dispose();
            }
        }
    }

}
