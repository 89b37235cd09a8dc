/*
 * Masked-pass variant that draws once. It loads the source image as an ImageBase, calls
 * RenderContext.drawPass with the source region converted through Rectangle2 and RectangleUtils,
 * and disposes the ImageBase; mask, passes and target region are not used.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.imaging.core.graphics.Rectangle2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.util.ImageFallbackLoader;
import com.belvovio.parser.internal.imaging.core.graphics.impl.util.RectangleUtils;

public class MaskedPassDrawEffect extends MaskedPassEffect
{
    @Override
    protected void applyToRaster(RasterImage2 image, Bitmap clipBitmap, RenderContext context)
    {
        ImageBase bitmap = ImageFallbackLoader.createImageBase(getSourceImage());
        try
        {
            context.drawPass(bitmap, RectangleUtils.toBitmapRectangle(Rectangle2.fromRect(getSourceRegion())));
        }
        finally
        {
            // Runs even if drawPass throws, so the ImageBase made for this call is released each
            // time.
            bitmap.dispose();
        }
    }
}
