/*
 * Draws a source image in passes, guided by tone points. applyToRaster loads the source through
 * ImageFallbackLoader and converts the tones and region to bitmap types. It then calls
 * drawMaskedPassTones, or drawMaskedPassTonesWithAttributes when mask attributes are set, and
 * disposes the ImageBase. Unlike MaskedPassEffect, it has a single region and no rounding step.
 */
package com.belvovio.parser.internal.c.a.i.t.effects;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageAttributes;
import com.belvovio.parser.internal.imaging.core.graphics.PointF;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.imaging.core.graphics.impl.bitmap.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.util.ImageFallbackLoader;
import com.belvovio.parser.internal.imaging.core.graphics.impl.util.PointUtils;
import com.belvovio.parser.internal.imaging.core.graphics.impl.util.RectangleUtils;
import com.belvovio.parser.internal.imaging.core.graphics.xmp.ImageAttributesHelper;

public class TonedMaskedPassEffect extends EffectBase
{
    /**
     * Created in the constructor and never reassigned, so it is never null; getRegion returns the
     * live object and copyRegionTo calls rhs.copyTo on it.
     */
    private RectangleF region;
    /**
     * Stored by reference, not copied: setTones keeps the caller's array and getTones returns it,
     * so later changes to that array show up in the next apply. It is null until set.
     */
    private PointF[] tones;
    private Image2 sourceImage;
    /**
     * Passed to the context unchanged in both branches.
     */
    private int passes;
    private ImageAttributes mask;

    public TonedMaskedPassEffect()
    {
        region = new RectangleF();
    }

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

    public RectangleF getRegion()
    {
        return region;
    }

    public void copyRegionTo(RectangleF rhs)
    {
        rhs.copyTo(region);
    }

    public PointF[] getTones()
    {
        return tones;
    }

    public void setTones(PointF[] aValue)
    {
        tones = aValue;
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
            // Mask is read only for this choice; it is converted by
            // ImageAttributesHelper.toAttributes only when present.
            if (mask == null)
            {
                context.drawMaskedPassTones(bitmap, PointUtils.toBitmapPoints(tones), RectangleUtils.toBitmapRectangle(region), passes);
            }
            else
            {
                context.drawMaskedPassTonesWithAttributes(bitmap, PointUtils.toBitmapPoints(tones), RectangleUtils.toBitmapRectangle(region), passes, ImageAttributesHelper.toAttributes(mask));
            }
        }
        finally
        {
            // Releases the ImageBase built at the start whichever branch ran or threw.
            bitmap.dispose();
        }
    }

}
