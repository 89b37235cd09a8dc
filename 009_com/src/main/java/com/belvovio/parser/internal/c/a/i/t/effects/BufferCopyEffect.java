/*
 * Buffered effect that fills the whole render context with the colour BufferedEffect passes in,
 * which is derived from its stored buffer colour; the image and clip bitmap are not consulted.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;

public class BufferCopyEffect extends BufferedEffect
{
    @Override
    protected void applyWithBuffer(RasterImage2 image, Bitmap clipBitmap, RenderContext context,
                                   com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Color2 fFillColor)
    {
        context.fill(fFillColor);
    }
}
