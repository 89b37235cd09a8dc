/*
 * Turns a rendered PageSize into pixels in two ways: a direct path and a fallback. The direct path
 * paints into a Bitmap, copies its ARGB ints and writes them into a new RasterImage2. The fallback
 * draws the page through Graphics and PageRenderer straight into the RasterImage2, and is used
 * when the direct path throws or cannot be tried. applyViewTransform builds the scale and offset
 * matrix and optional clip that EmfRenderer uses to place content. When the palette is empty,
 * pixels that are exactly 0 are replaced with white on either path.
 */
package com.belvovio.parser.internal.c.a.i.t.rendering;

import com.belvovio.parser.internal.graphics.Graphics;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.ImageOptionsBase;
import com.belvovio.parser.internal.lib.vendor.imaging.RasterImage;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.lib.vendor.imaging.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.SizeF;
import com.belvovio.parser.internal.core.lib.imaging.exceptions.WrappedException;
import com.belvovio.parser.internal.c.a.i.tiffoptions.PageSettings;
import com.belvovio.parser.internal.graphics.sources.StreamSource;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.bitmap.GraphicsContext;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.builders.PixelReader;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.cache.CachedImage;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.drawing.PageRenderer;
import com.belvovio.parser.internal.c.a.i.t.element.Canvas;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.PageSize;
import com.belvovio.parser.internal.c.a.i.t.geometry3.ImageFormat;
import com.belvovio.parser.internal.io.UnitConverter;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.imaging.pixels.ColorUtils;
import com.belvovio.parser.internal.imaging.pixels.PartialProcessing;
import com.belvovio.parser.internal.runtime.element.SizedElement;
import com.belvovio.parser.internal.lib.vendor.imaging.engine.raster.PaintEngine;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;

/// Converts a PageSize into raster images.
///
public final class ImageRenderer
{

    public static RasterImage2 renderPage(RasterImage image, ImageOptionsBase options, Rectangle2 bounds)
    {
        PageSize pageSize = image.render(options, 1, bounds);
        // Set when the render palette is empty; it causes zero-valued pixels to be replaced with
        // white later.
        boolean ia = options.getRenderSettings().getPalette().isEmpty();
        // The byte count of a 4-byte-per-pixel buffer: int overflow makes it negative for very
        // large bounds (30000 x 30000 x 4 wraps to -694967296), which skips the direct path.
        int cb = bounds.getWidth() * bounds.getHeight() * 4;

        if (!image.getRegion().isEmpty() && cb >= 0)
        {
            try
            {
                return createImage(image.getTag(), pageSize, options, ia);
            }
            catch (ArgumentException2 unused)
            {
                // createBitmap turns an IllegalArgumentException from the Bitmap constructor into
                // ArgumentException2, which lands here.
                return renderWithFallback(image.getTag(), pageSize, options, ia);
            }
            catch (OutOfMemoryError unused)
            {
                return renderWithFallback(image.getTag(), pageSize, options, ia);
            }
            catch (NegativeArraySizeException unused)
            {
                // Thrown by new int[w * h] in readPixels when the product overflows to a negative
                // size.
                return renderWithFallback(image.getTag(), pageSize, options, ia);
            }
        }

        // The options are copied so the caller's frame index is not changed.
        ImageOptionsBase copy = options.copy();
        // Clamps the frame index to the image's cache id when it is non-positive or larger: with
        // cacheId 3, an index of 0 or 5 becomes 3, and 2 stays 2.
        if (copy.getFrameIndex() > image.getCacheId() || copy.getFrameIndex() <= 0)
        {
            copy.setFrameIndex(image.getCacheId());
        }
        return renderWithFallback(image.getTag(), pageSize, copy, ia);
    }

    public static void writePage(RasterImage image, PageSettings pageSettings, Stream output)
    {
        // An empty rectangle is passed as the bounds, and the result is saved as BMP.
        PageSize pageSize = image.render(pageSettings, 1, Rectangle2.createEmpty());
        Bitmap bitmap = createBitmap(pageSize, pageSettings);
        try
        {
            bitmap.saveToStream(output, ImageFormat.getBmp());
        }
        finally
        {
            // The bitmap is disposed even if saving fails.
            bitmap.dispose();
        }
    }

    //------------------------------------------------------------------------------------------------------------------

    /// Applies view transform to canvas.
    public static void applyViewTransform(Canvas canvas, float outputWidth, float outputHeight,
                                          float offsetX, float offsetY, float dpi, RectangleF imageBounds, RectangleF clipBounds)
    {
        // All four inputs are pixels at the given dpi, converted to points so they match the page
        // units.
        float w = (float) UnitConverter.pixelsToPointsAtDpi(outputWidth, dpi);
        float h = (float) UnitConverter.pixelsToPointsAtDpi(outputHeight, dpi);
        float x = (float) UnitConverter.pixelsToPointsAtDpi(offsetX, dpi);
        float y = (float) UnitConverter.pixelsToPointsAtDpi(offsetY, dpi);

        // A clip of positive width and height replaces the image bounds as the size being fitted,
        // and its origin is also subtracted.
        boolean hasClip = clipBounds.getWidth() > 0f && clipBounds.getHeight() > 0f;
        float boundsW = hasClip ? clipBounds.getWidth() : imageBounds.getWidth();
        float boundsH = hasClip ? clipBounds.getHeight() : imageBounds.getHeight();
        // Scale is the output size divided by the fitted size: for example, 400 points over a
        // 200-unit clip width gives sx 2.
        float sx = w / boundsW;
        float sy = h / boundsH;

        // The matrix is built in order: translate to the output offset, scale, then move the image
        // (and clip) origin to zero.
        Matrix transform = new Matrix();
        transform.translate(x, y, 0);
        transform.scale(sx, sy, 0);
        transform.translate(-imageBounds.getX(), -imageBounds.getY(), 0);
        if (hasClip)
        {
            transform.translate(-clipBounds.getX(), -clipBounds.getY(), 0);
        }

        canvas.pushTransform(transform);

        // A clip path is set only for a positive offset, as the output rectangle mapped through
        // the same matrix; otherwise any earlier clip is removed.
        if (x > 0f || y > 0f)
        {
            canvas.setClipPath(CompositePath.fromBounds(new Rectangle3(x, y, w, h)));
            canvas.getClipPath().applyTransform(transform.getMatrix());
        }
        else
        {
            canvas.setClipPath(null);
        }
    }

    //------------------------------------------------------------------------------------------------------------------

    public static RasterImage2 createImage(Object tag, PageSize pageSize, ImageOptionsBase options, boolean ia)
    {
        int i = 0;
        int i2 = 0;
        // Single-element arrays act as out parameters, so readPixels can return the bitmap's width
        // and height along with the pixels.
        int[] widthOut = new int[]{i};
        int[] heightOut = new int[]{i2};
        int[] pixels = readPixels(pageSize, options.getRenderSettings(), ia, widthOut, heightOut);
        RasterImage2 rasterImage = createRasterImage(tag, options, widthOut[0], heightOut[0]);
        // Writes the whole pixel array over the full bounds; the raster has the bitmap's size, so
        // the lengths match.
        rasterImage.writePixels(rasterImage.getBounds(), pixels);
        return rasterImage;
    }

    private static RasterImage2 renderWithFallback(Object tag, PageSize pageSize, ImageOptionsBase options, boolean ia)
    {
        // The raster is sized from the page's pixel size, and the page is drawn at origin 0,0
        // scaled to that size.
        RasterImage2 rasterImage = createRasterImage(tag, options, pageSize.getWidthPixels(), pageSize.getHeightPixels());
        Graphics graphics = new Graphics(rasterImage);
        graphics.setQuality(3);
        graphics.setAntialias(options.getRenderSettings().getScale());
        graphics.setHintMode(options.getRenderSettings().getOrientation());
        new PageRenderer(graphics).drawPage(pageSize, new SizeF(pageSize.getWidth(), pageSize.getHeight()), 0.0f, 0.0f, (float) UnitConverter.pointsToPixels(pageSize.getWidth()), (float) UnitConverter.pointsToPixels(pageSize.getHeight()));
        if (ia)
        {
            // Runs PixelFilter over the raster region to replace zero pixels in chunks.
            PartialProcessing.processAll(rasterImage.getBounds(), new PixelFilter(rasterImage), rasterImage);
        }
        return rasterImage;
    }

    private static Bitmap createBitmap(PageSize pageSize, PageSettings pageSettings)
    {
        PaintEngine paintEngine = new PaintEngine();
        try
        {
            // The bitmap is fixed at 96 dpi to match the pixel-to-point conversions used elsewhere
            // in this file.
            Bitmap bitmap = new Bitmap(pageSize.getWidthPixels(), pageSize.getHeightPixels());
            bitmap.setResolution(96.0f, 96.0f);
            GraphicsContext context = GraphicsContext.create(bitmap);
            try
            {
                context.setRenderQuality(3);
                // A null pageSettings leaves the context's scale and orientation at their
                // defaults.
                if (pageSettings != null)
                {
                    context.setScaleFactor(pageSettings.getScale());
                    context.setOrientation(pageSettings.getOrientation());
                }
                paintEngine.beginPaint(bitmap);
                paintEngine.drawPage(pageSize, pageSize.getSize(), context, 0.0f, 0.0f, pageSize.getSize().getWidth(), pageSize.getSize().getHeight());
            }
            finally
            {
                // The context is disposed before the bitmap is returned, and the caller must
                // dispose the bitmap.
                context.dispose();
            }
            return bitmap;
        }
        catch (IllegalArgumentException e)
        {
            // The message records the requested pixel size together with the cause.
            throw new ArgumentException2(StringHelper.formatWithArgs("new Bitmap({0}, {1}) caused {2}", new Object[]{Integer.valueOf(pageSize.getWidthPixels()), Integer.valueOf(pageSize.getHeightPixels()), e.getMessage()}), e);
        }
    }

    private static int[] readPixels(PageSize pageSize, PageSettings pageSettings, boolean ia, int[] widthOut, int[] heightOut)
    {
        Bitmap bitmap = createBitmap(pageSize, pageSettings);
        int[] pixels;
        try
        {
            widthOut[0] = bitmap.getWidth5();
            heightOut[0] = bitmap.getHeight5();
            // Pixels are read into one flat int array of width times height in a single pass.
            pixels = new int[(widthOut[0] * heightOut[0])];
            PixelReader.readPixels(bitmap, pixels);
        }
        finally
        {
            // The bitmap is released right after the copy, before the zero-fill pass.
            bitmap.dispose();
        }
        if (ia)
        {
            fillZeroPixels(pixels);
        }
        return pixels;
    }

    private static RasterImage2 createRasterImage(Object tag, ImageOptionsBase options, int width, int height)
    {
        RasterImage2 rasterImage;
        try
        {
            ImageOptionsBase copy = options.copy();
            try
            {
                // A copy gets a new StreamSource so the caller's options keep their own source;
                // the copy is closed afterwards.
                copy.setSource(new StreamSource());
                copy.setEnabled(true);
                rasterImage = (RasterImage2) Image2.create(copy, width, height);
            }
            finally
            {
                copy.close();
            }
        }
        catch (WrappedException unused)
        {
            // If creating through the options fails, an in-memory CachedImage of the same size is
            // used instead.
            rasterImage = new CachedImage(null, width, height);
        }
        rasterImage.setTag(tag);
        rasterImage.setCacheEnabled(true);

        return rasterImage;
    }

    private static void fillZeroPixels(int[] pixels)
    {
        // Only pixels equal to 0, which have zero alpha and zero colour, are replaced, so other
        // transparent values stay as they are.
        int fill = ColorUtils.getWhiteColor();
        for (int i = 0; i < pixels.length; i++)
        {
            if (pixels[i] == 0)
            {
                pixels[i] = fill;
            }
        }
    }

    /// Worker that processes a chunk.
    private static class PixelFilter extends SizedElement
    {
        private final RasterImage2 image;

        public PixelFilter(RasterImage2 image)
        {
            super(image.getRegion());
            this.image = image;
        }

        @Override
        public void accept(Rectangle2 rect)
        {
            int[] pixels = image.readPixelArray(rect);
            fillZeroPixels(pixels);
            image.writePixels(rect, pixels);
        }

        @Override
        public long getTotal()
        {
            return 4L;
        }
    }
}
