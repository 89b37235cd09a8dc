/*
 * Creates a new BmpImage from DocumentSettings. It first checks the height and the palette, then
 * takes bit depth, palette, size and both page resolutions from those settings. It throws for a
 * wrong options type instead of returning null. It closes the supplied stream only when building
 * the image fails.
 */
package com.belvovio.parser.internal.c.a.i.t.imagecodecs;

import com.belvovio.parser.internal.graphics.IImageFactory;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.OffsetStream;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.imageformats.JpegException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.media.imaging.common.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DocumentSettings;
import com.belvovio.parser.internal.imaging.bmp.BmpImage;

public class BmpImageCreator implements IImageFactory
{
    @Override
    public Image2 createImage(OffsetStream offsetStream, ImageOptionsBase imageOptions, int width, int height)
    {
        // This flag stays true until the constructor returns. So the finally block closes the
        // stream only if construction throws, and a successful build leaves the stream open for
        // the caller.
        boolean destroy = true;
        BmpImage retval = null;
        DocumentSettings bmpOptions = TypeHelper.CastTo(imageOptions, DocumentSettings.class);
        if (bmpOptions != null)
        {
            // Only negative heights are rejected; a height of zero passes this check.
            if (height < 0)
            {
                throw new JpegException2("The height should be positive.");
            }

            // A depth of 8 or less from getDpi needs color settings. For example, 4 with null
            // color settings throws before any image is built.
            if (bmpOptions.getDpi() <= 8 && bmpOptions.getColorSettings() == null)
            {
                throw new ArgumentException("Palette should be specified for images with 8 bits per pixel or less.", "imageOptions");
            }

            try
            {
                // Masking with 0xFFFF keeps only the low 16 bits of getDpi. For example, 0x10018
                // becomes 24.
                retval = new BmpImage(width,
                                height, bmpOptions.getDpi() & 0xFFFF,
                                bmpOptions.getColorSettings(),
                                bmpOptions.getSize(),
                                bmpOptions.getPageSettings().getHorizontalResolution(),
                                bmpOptions.getPageSettings().getVerticalResolution());
                destroy = false;
            }
            finally
            {
                if (destroy) {offsetStream.close();}
            }
        }
        else
        {
            // Null options also fail the cast and end up here.
            throw new ArgumentOutOfRangeException2("imageOptions", "Expected BmpOptions.");
        }
        return retval;
    }
}
