/*
 * Draws a source image onto the target over a number of passes. applyToRaster loads the source
 * through ImageFallbackLoader. With no mask it calls drawMaskedPass with both regions as bitmap
 * rectangles; with mask attributes it rounds both regions to integer values and calls
 * drawMaskedPassClipped with the converted attributes. The ImageBase is disposed after each apply,
 * and the clip and draw subclasses replace this method with single calls of their own.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageAttributes;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.Rectangle2;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util.ImageFallbackLoader;
import com.belvovio.parser.internal.imaging.core.graphics.impl.util.RectangleUtils;
import com.belvovio.parser.internal.imaging.core.graphics.xmp.ImageAttributesHelper;

public class MaskedPassEffect extends EffectBase
{
    /**
     * Both regions are final and created here, so they are never null. The getters return the live
     * objects and the copy methods call rhs.copyTo on them.
     */
    private final RectangleF targetRegion = new RectangleF();
    private final RectangleF sourceRegion = new RectangleF();
    private Image2 sourceImage;
    /**
     * Passed unchanged to the context in both branches; no range is checked here, so zero or
     * negative counts reach RenderContext as given.
     */
    private int passes;
    private ImageAttributes mask;

    public ImageAttributes getMask()
    {
        return mask;
    }

    public void setMask(ImageAttributes aValue)
    {
        mask = aValue;
    }

    public int getPasses()
    {
        return passes;
    }

    public void setPasses(int aValue)
    {
        passes = aValue;
    }

    public RectangleF getTargetRegion()
    {
        return targetRegion;
    }

    public void copyTargetRegionTo(RectangleF rhs)
    {
        rhs.copyTo(targetRegion);
    }

    public RectangleF getSourceRegion()
    {
        return sourceRegion;
    }

    public void copySourceRegionTo(RectangleF rhs)
    {
        rhs.copyTo(sourceRegion);
    }

    public Image2 getSourceImage()
    {
        return sourceImage;
    }

    public void setSourceImage(Image2 aValue)
    {
        sourceImage = aValue;
    }

    @Override
    protected void applyToRaster(RasterImage2 image, Bitmap clipBitmap, RenderContext context)
    {
        Image2 imageCopy = sourceImage;
        ImageBase bitmap = ImageFallbackLoader.createImageBase(imageCopy);
        try
        {
            // Without a mask the fractional regions go to RectangleUtils.toBitmapRectangle; with a
            // mask they are converted here field by field instead.
            if (mask == null)
            {
                context.drawMaskedPass(bitmap, RectangleUtils.toBitmapRectangle(sourceRegion), RectangleUtils.toBitmapRectangle(targetRegion), passes);
            }
            else
            {
                // rounds both regions to whole pixels before drawing with the mask attributes
                RectangleF imgBounds = sourceRegion;
                // Each value is rounded separately; if ToFloatHelper truncates, a left of 0.4 and
                // a width of 10.4 give 0 and 10, so the right edge becomes 10 rather than 10.8.
                int srcX = TypeHelper.ToFloatHelper(imgBounds.getLeft() + 0.5);
                int srcY = TypeHelper.ToFloatHelper(imgBounds.getTop() + 0.5);
                int srcWidth = TypeHelper.ToFloatHelper(imgBounds.getWidth() + 0.5);
                int srcHeight = TypeHelper.ToFloatHelper(imgBounds.getHeight() + 0.5);
                imgBounds = targetRegion;
                int dstX = TypeHelper.ToFloatHelper(imgBounds.getLeft() + 0.5);
                int dstY = TypeHelper.ToFloatHelper(imgBounds.getTop() + 0.5);
                int dstWidth = TypeHelper.ToFloatHelper(imgBounds.getWidth() + 0.5);
                int dstHeight = TypeHelper.ToFloatHelper(imgBounds.getHeight() + 0.5);
                // The destination goes as four separate ints while the source goes as an impl
                // Rectangle2; passes and the mask converted by ImageAttributesHelper.toAttributes
                // follow.
                context.drawMaskedPassClipped(bitmap, new Rectangle2(srcX, srcY, srcWidth, srcHeight),
                        dstX, dstY, dstWidth, dstHeight,
                        passes, ImageAttributesHelper.toAttributes(mask));
            }
        }
        finally
        {
            // Disposes the ImageBase made at the start of this call whichever branch ran or threw.
            bitmap.dispose();
        }
    }
}
