/*
 * Copies a rectangular block of pixels from a BufferedImage into a new RasterImage2 of the same
 * width and height. The image options type is looked up by reflection, PngOptions first and
 * BmpOptions second. Failing to find or instantiate either is reported as ImageException2.
 * createRasterImageFull covers the whole BufferedImage.
 */
package com.belvovio.parser.internal.xmp;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.ImageException2;
import com.belvovio.parser.internal.graphics.sources.StreamSource;

import java.awt.image.BufferedImage;

/**
 * RasterImage factory.
 */
public final class RasterImageFactory
{
    public static RasterImage2 createRasterImage(BufferedImage bi, Rectangle2 area)
    {
        // getRGB returns packed ARGB ints row by row with a scan width of area.getWidth(). A 3 by
        // 2 area therefore yields 6 ints, with the pixel at column c and row r of the area at
        // index r*3 + c.
        final int[] pixelArray = bi.getRGB(area.getX(), area.getY(), area.getWidth(), area.getHeight(), null, 0, area.getWidth());

        int i = 1;

        // Prefer PNG options, fall back to BMP when PNG support is not present
        Class<?> imageOptionsClass;
        try
        {
            imageOptionsClass = Class.forName(Image2.class.getPackage().getName() + ".imageoptions.PngOptions");
        }
        catch (ClassNotFoundException e)
        {
            try
            {
                imageOptionsClass = Class.forName(Image2.class.getPackage().getName() + ".imageoptions.BmpOptions");
            }
            catch (ClassNotFoundException ex)
            {
                throw new ImageException2("PNG/BMP image is unsupported.");
            }
        }
        try
        {
            final ImageOptionsBase imageOptions = (ImageOptionsBase) imageOptionsClass.newInstance();
            imageOptions.setSource(new StreamSource());

            final RasterImage2 bitmap = (RasterImage2) Image2.create(imageOptions, area.getWidth(), area.getHeight());
            try
            {
                bitmap.setPixels(new Rectangle2(0, 0, area.getWidth(), area.getHeight()), pixelArray);
                // If setPixels throws, i stays 1, so the finally block closes the half-filled
                // bitmap before the exception propagates. On success the bitmap is handed to the
                // caller still open.
                i = 0;
            }
            finally
            {
                if (i != 0)
                    bitmap.close();
            }

            return bitmap;
        }
        catch (IllegalAccessException e)
        {
            throw new ImageException2("PNG/BMP image is unsupported.", e);
        }
        catch (InstantiationException e)
        {
            throw new ImageException2("PNG/BMP image is unsupported.", e);
        }
    }


    public static RasterImage2 createRasterImageFull(BufferedImage bi)
    {
        final Rectangle2 area = new Rectangle2(0, 0,  bi.getWidth(), bi.getHeight());

        return createRasterImage(bi, area);
    }
}
