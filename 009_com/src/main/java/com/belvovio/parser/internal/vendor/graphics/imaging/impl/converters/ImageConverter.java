/*
 * Copies a rectangular region of a raster image into a new bitmap info object, as BMP-encoded
 * bytes held in memory. convertImage covers the whole image by passing the image's bounds as the
 * region.
 */
package com.belvovio.parser.internal.vendor.graphics.imaging.impl.converters;

import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBitmapInfo;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.vendor.graphics.imaging.impl.rasters.RasterWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.MemoryStream;

public final class ImageConverter
{
    public static WmfBitmapInfo convertImage(RasterImage2 image) {
        return ImageConverter.convertImageRegion(image, RectangleF.fromRectangle(image.getBounds()));
    }

    public static WmfBitmapInfo convertImageRegion(Image2 image, RectangleF region) {
        RasterImage2 bmp = TypeHelper.cast(image, RasterImage2.class);
        if (bmp == null) {
            throw new NotSupportedException2("Support only raster images.");
        }

        // Region coordinates are converted to integers with TypeHelper.toInt before the source
        // pixels are selected.
        Rectangle2 source = new Rectangle2(TypeHelper.toInt(region.getX()),
                TypeHelper.toInt(region.getY()),
                TypeHelper.toInt(region.getWidth()),
                TypeHelper.toInt(region.getHeight()));

        WmfBitmapInfo image2 = new WmfBitmapInfo();
        image2.setStream(new MemoryStream());

        // The raster is first encoded into its own memory stream and then copied into the bitmap
        // info's stream.
        MemoryStream stream = RasterWriter.writeRaster(bmp, source, ImageFormat.getBmp());
        try {
            // The encoded stream is rewound to its start before copying, so the copy begins at the
            // first encoded byte.
            stream.setPosition(0L);
            RasterWriter.writeTo(stream, image2.getStream(), 137224);
        }
        finally {
            // The temporary stream is disposed even when the copy throws; the bitmap info keeps
            // its own separate stream.
            stream.dispose();
        }
        return image2;
    }
}
