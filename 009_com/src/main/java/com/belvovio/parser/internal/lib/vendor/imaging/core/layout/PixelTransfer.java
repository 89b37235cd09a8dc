/*
 * Moves packed ARGB pixel blocks between a Bitmap's BufferedImage and int arrays using getRGB and
 * setRGB; readAll covers the whole bitmap by passing a region from the origin to the bitmap's full
 * size.
 */
package com.belvovio.parser.internal.lib.vendor.imaging.core.layout;

import com.belvovio.parser.internal.graphics.IBrushCollection;
import com.belvovio.parser.internal.lib.vendor.imaging.Rectangle2;
import com.belvovio.parser.internal.bitmap.Bitmap;

public final class PixelTransfer {
    public static void readAll(Bitmap bitmap, int[] buffer) {
        readRegion(
                bitmap,
                buffer,
                new Rectangle2(
                        0,
                        0,
                        bitmap.getWidth5(),
                        bitmap.getHeight5()));
    }

    public static void readRegion(Bitmap bitmap, int[] buffer, Rectangle2 region) {
        java.awt.image.BufferedImage image = bitmap.getBufferedImage();

        // The buffer is filled from offset 0 with a stride equal to the region width, so it needs
        // at least width times height entries; a 10 by 4 region fills indices 0 to 39 row by row.
        int width = region.getWidth();
        image.getRGB(
                region.getX(),
                region.getY(),
                width,
                region.getHeight(),
                buffer,
                0,
                width);
    }

    public static void writeRegion(Bitmap bitmap, int[] buffer, Rectangle2 region, IBrushCollection owner) {
        java.awt.image.BufferedImage image = bitmap.getBufferedImage();

        // Mirrors readRegion: the buffer is read row by row from offset 0 with the region width as
        // the stride.
        int width = region.getWidth();
        image.setRGB(
                region.getX(),
                region.getY(),
                width,
                region.getHeight(),
                buffer,
                0,
                width);
    }
}
