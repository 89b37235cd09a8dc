/*
 * Converts images into an ImageBase bitmap in one of two ways. loadFromStream re-encodes the
 * stream's image with DocumentSettings into a new in-memory stream and loads the result. fromImage
 * copies a raster image's pixels straight into a new Bitmap: the raster renders its region into a
 * PixelSink, optionally wrapped in PixelMath, and the private BitmapPixelSink writes each
 * delivered block into the bitmap through PixelTransfer.
 */
package com.belvovio.parser.internal.c.a.i.t.util;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.graphics.Image2;
import com.belvovio.parser.internal.graphics.PixelSink;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.lib.vendor.imaging.Rectangle2;
import com.belvovio.parser.internal.lib.vendor.imaging.core.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.bitmap.ImageBase;
import com.belvovio.parser.internal.core.imaging.graphics.impl.imagedata.ImageOptions2;
import com.belvovio.parser.internal.lib.vendor.imaging.core.layout.PixelTransfer;
import com.belvovio.parser.internal.imaging.pixels.ImageLockManager;
import com.belvovio.parser.internal.imaging.pixels.License2;
import com.belvovio.parser.internal.imaging.pixels.LicenseType;
import com.belvovio.parser.internal.lib.vendor.imaging.core.pixels.PixelMath;
import com.belvovio.parser.internal.io2.MemoryStream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DocumentSettings;

public final class ImageFallbackLoader {
    public static ImageBase loadFromStream(MemoryStream stream) {
        MemoryStream memoryStream;
        // Rewinds the input before opening, so reading starts at the first byte wherever the
        // caller left the position.
        stream.setPosition(0L);
        memoryStream = new MemoryStream();
        Image2 image = Image2.openFromStart(stream);
        try {
            if (License2.getLicenseType() == LicenseType.Evaluation) {
                // the evaluation helper receives the image through an argument array
                Object[] args = new Object[6];
                args[0] = image;
                args[1] = true;
                new ImageOptions2().equals(args);
            }

            DocumentSettings tiffSettings = new DocumentSettings();
            tiffSettings.setDpi(image.getDepth());
            tiffSettings.setOwner(image.getOwner());

            // Re-encodes the whole image region into memoryStream; the finally block closes the
            // image even if saving throws, and memoryStream is read only after that.
            image.saveToSource(memoryStream, tiffSettings, image.getRegion());
        } finally {
            image.close();
        }

        // Rewinds the freshly written output so ImageBase.load reads the encoded data from its
        // first byte.
        memoryStream.setPosition(0L);
        return ImageBase.load(memoryStream);
    }

    @Deprecated
    public static ImageBase fromImage(Image2 source) {
        // Only RasterImage2 sources are accepted; any other Image2 raises NotSupportedException2
        // before a bitmap is allocated.
        if (!(source instanceof RasterImage2)) {
            throw new NotSupportedException2("Only raster images are supported at the moment");
        }

        RasterImage2 raster = (RasterImage2) source;

        // The target bitmap has the raster's full width and height, matching the region that is
        // rendered below.
        Bitmap bitmap = new Bitmap(
                raster.getWidth(),
                raster.getHeight());

        BitmapPixelSink sink = new BitmapPixelSink(bitmap, raster.getOwner());

        PixelSink adapter = sink;
        // When the raster reports isUseAlphaWrapper, pixels pass through PixelMath before they
        // reach the sink; otherwise the sink receives them directly.
        if (raster.isUseAlphaWrapper()) {
            adapter = new PixelMath(sink);
        }

        ImageLockManager lockManager = ImageLockManager.getInstance();
        // Registers the raster with the shared lock manager, keyed by both hash codes combined,
        // before the guarded render.
        lockManager.addReference(raster, lockManager.hashCode() ^ raster.hashCode());
        // The bitmap receives pixels only through the sink's decodeInts callbacks made for this
        // render of the raster's region.
        lockManager.renderGuarded(
                raster,
                raster.getRegion(),
                adapter);
        return bitmap;
    }

    /**
     * Pixel sink that writes each delivered block of packed ARGB ints into the wrapped bitmap at
     * the block's rectangle.
     */
    private static class BitmapPixelSink implements PixelSink {
        private final Bitmap bitmap;
        private final IBrushCollection owner;

        BitmapPixelSink(Bitmap bitmap, IBrushCollection owner) {
            this.bitmap = bitmap;
            this.owner = owner;
        }

        @Override
        public void decodeInts(Rectangle2 rectangle, int[] pixels, Point2 point, Point2 otherPoint) {
            PixelTransfer.writeRegion(this.bitmap, pixels, rectangle, owner);
        }
    }
}
