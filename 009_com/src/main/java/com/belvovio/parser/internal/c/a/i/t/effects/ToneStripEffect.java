/*
 * Variant of TonesEffect that uses the inherited tones and strength but calls
 * RenderContext.applyToneStrip instead of applyTones.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Pen;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.imaging.core.graphics.impl.util.PointUtils;

public class ToneStripEffect extends TonesEffect
{

    @Override
    protected void applyWithCanvas(RasterImage2 image, Bitmap clipBitmap, RenderContext context,
                                   Pen canvas)
    {
        // The final argument is always the constant 0.
        context.applyToneStrip(canvas, PointUtils.toBitmapPoints(getTones()), getStrength(), 0);
    }
}
