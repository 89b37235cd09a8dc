/*
 * Renders raster images into encoded image data. renderToStream draws a region of a RasterImage2
 * into a new Bitmap through BitmapSink, then saves it into a MemoryStream in the given format or
 * in one chosen from the image. convertImage decodes a stream, redraws it onto a bitmap of the
 * same size and writes it out as BMP. The rendering bitmap in renderToStream and the loaded image
 * in convertImage are disposed in finally blocks.
 */
package com.belvovio.parser.internal.core.base.imaging.tools.convert;

import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.core.base.imaging.Rectangle2;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.base.imaging.tools.drawing.GraphicsContext;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.core.base.imaging.tools.drawing.IntRectangle;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.imaging.pixels.ImageLockManager;

public final class ImageRenderer
{
    public static MemoryStream renderToStream(RasterImage2 image)
    {
        // Renders the image's full bounds and leaves the format choice to chooseFormat.
        return renderToStream(image, image.getBounds(), null);
    }
    
    public static MemoryStream renderToStream(RasterImage2 image, Rectangle2 rect, ImageFormat format)
    {
        final MemoryStream result = new MemoryStream();
        // The bitmap matches the requested region's size, not the whole image's.
        final Bitmap bmp = new Bitmap(rect.getWidth(), rect.getHeight(), 2498570);
        try
        {
            BitmapSink sink = new BitmapSink(bmp);
            ImageLockManager lockManager = ImageLockManager.getInstance();
            // The image is registered with the shared lock manager before renderGuarded sends its
            // pixel blocks into the sink.
            lockManager.addReference(image, lockManager.hashCode() ^ image.hashCode());
            lockManager.renderGuarded(image, rect, sink);
            // Without an explicit format, one is picked from the source image.
            bmp.saveTo(result, format != null ? format : chooseFormat(image));
        }
        finally
        {
            // The bitmap is released even when rendering or saving throws. On success the stream
            // already holds the encoded bytes.
            bmp.dispose();
        }
        return result;
    }
    
    public static void convertImage(Stream input, Stream output, int targetFormat)
    {
        ImageBase image = ImageBase.load(input);
        try
        {
            Bitmap bmp = new Bitmap(image.getWidth(), image.getHeight(), 137224);
            // The context draws the loaded image at full size from the origin and is disposed
            // before the bitmap is saved.
            GraphicsContext g = GraphicsContext.create(bmp);
            try
            {
                g.drawImage(image, new IntRectangle(0, 0, image.getWidth(), image.getHeight()));
            }
            finally
            {
                g.dispose();
            }
            bmp.saveTo(output, ImageFormat.getBmp());
        }
        finally
        {
            image.dispose();
        }
    }
    
    private static ImageFormat chooseFormat(RasterImage2 image)
    {
        // The memory usage value picks the format: 32 gives TIFF, 16 gives PNG, 8 gives JPEG, and
        // any other value gives BMP.
        long memorySize = image.getMemoryUsage();
        if (memorySize == 32L)
            return ImageFormat.getTiff();
        if (memorySize == 16L)
            return ImageFormat.getPng();
        if (memorySize == 8L)
            return ImageFormat.getJpeg();
        return ImageFormat.getBmp();
    }
    
    // Copies the rendered pixel rows straight into the target bitmap.
    private static class BitmapSink implements PixelSink
    {
        /**
         * Receives every block this sink writes.
         */
        private final Bitmap bitmap;
        public BitmapSink(Bitmap bitmap) { this.bitmap = bitmap; }
        @Override
        public void writePixels(Rectangle2 rect, int[] pixels, Point2 referencePoint, Point2 coordinateOffset) { setPixelBlock(this.bitmap, pixels, rect); }
        /**
         * Each block is placed at the bitmap's top-left corner, with rect.getWidth() entries per
         * row, so pixels must hold width × height values stored row by row. A 4×2 block reads
         * entries 0-3 for its first row and 4-7 for its second.
         */
        private static void setPixelBlock(Bitmap bitmap, int[] pixels, Rectangle2 rect)
        {
            final int pixelsWidth = rect.getWidth();
            bitmap.getBufferedImage().setRGB(0, 0, pixelsWidth, rect.getHeight(), pixels, 0, pixelsWidth);
        }
    }
}
