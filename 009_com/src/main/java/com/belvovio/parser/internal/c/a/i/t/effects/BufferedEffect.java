/*
 * Base for effects driven by one stored colour. applyToRaster is final: it converts the buffer
 * colour through FontNameResolver.resolve and hands the result, with the image, clip bitmap and
 * context, to the subclass's applyWithBuffer.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.imaging.core.graphics.Color2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.util.FontNameResolver;

public abstract class BufferedEffect extends EffectBase
{
    /**
     * Assigned only in the instance initializer and never replaced, so it is never null, and
     * getBuffer returns this same object, so edits made through it change what the next apply
     * uses.
     */
    private Color2 tempVar;

    public Color2 getBuffer()
    {
        return tempVar;
    }

    /**
     * Calls rhs.copyTo with the stored buffer as its target.
     */
    public void copyBufferTo(Color2 rhs)
    {
        rhs.copyTo(tempVar);
    }

    protected abstract void applyWithBuffer(RasterImage2 image, Bitmap clipBitmap, RenderContext context,
                                            com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Color2 fFillColor);

    @Override
    protected final void applyToRaster(RasterImage2 image, Bitmap clipBitmap, RenderContext context)
    {
        applyWithBuffer(image, clipBitmap, context, FontNameResolver.resolve(tempVar));
    }

    {
        // Instance initializers run before any constructor body, so the buffer exists before any
        // subclass code can read it.
        tempVar = new Color2();
    }
}
