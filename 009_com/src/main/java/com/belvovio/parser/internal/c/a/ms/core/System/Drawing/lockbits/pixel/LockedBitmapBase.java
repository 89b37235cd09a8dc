/*
 * Copies a region of the bitmap into a new byte buffer and returns it as ImageData in the lock
 * format. lockBitmap first checks the region, mode and format. It then fills the buffer through
 * the subclass's writeRaw when the formats match, or else through writeMapped, which converts each
 * pixel from its ARGB color. When the flag is true the buffer is returned zero-filled.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelWalker;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.BitmapLockBase;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Imaging.ImageData;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class LockedBitmapBase
        extends BitmapLockBase
        implements LockedImageSource {
    protected LockedBitmapBase(Bitmap bitmap,
                               LockInfo lockInfo) {
        super(bitmap, lockInfo);
    }

    @Override
    public ImageData lockBitmap(boolean readFlag) {
        checkFormat();

        // The buffer holds rowBytes for each region row; for example 4 rows of 40 bytes take 160
        // bytes.
        byte[] buffer = new byte[rowBytes * regionHeight];
        if (!readFlag) {
            if (getPixelFormat() == getLockPixelFormat()) {
                writeRaw(buffer);
            } else {
                writeMapped(buffer);
            }
        }

        return new ImageData(regionWidth, regionHeight, getLockPixelFormat(), rowBytes, 0, buffer);
    }

    protected abstract void writeRaw(byte[] buffer);

    /**
     * Reads each pixel's raster elements at its bitmap coordinates and turns them into an ARGB int
     * with the color model. It converts that with convertColor and writes the result into the
     * buffer with writePixel.
     */
    protected void writeMapped(byte[] buffer) {
        final BufferedImage bitmap = getBitmap();
        final ColorModel colorModel = bitmap.getColorModel();
        final WritableRaster raster = bitmap.getRaster();
        final Object rasterData = createSampleArray(raster);

        createLockedBuffer(buffer).walk(new PixelWalker.Callback() {
            @Override
            public void visit(int x0, int y0, int x, int y, PixelBuffer buffer) {
                int color = colorModel.getRGB(raster.getDataElements(x, y, rasterData));
                int result = convertColor(color);
                writePixel(result, buffer);
            }
        });
    }

    protected abstract void writePixel(int pixel, PixelBuffer buffer);

    protected abstract int convertColor(int c);

    protected void checkFormat() {
        // The region must be at least one pixel each way and lie wholly inside the bitmap; x 5
        // with width 10 on a 12-pixel-wide bitmap ends at 15 and fails.
        if (regionX < 0 || regionY < 0 || regionWidth < 1 || regionHeight < 1 ||
                regionX + regionWidth > bitmap.getWidth() ||
                regionY + regionHeight > bitmap.getHeight()) {
            throwInvalidFormat();
        }

        int format = getLockPixelFormat();

        // Locking in format 1052676 for reading is allowed only on a bitmap already in that
        // format.
        if (getPixelFormat() != 1052676 && format == 1052676 && isReadMode(getLockMode())) {
            throwInvalidFormat();
        }

        if (getLockMode() == 4) {
            throwInvalidFormat();
        }

        // pixel formats that cannot be locked
        if (format == 131072 ||
                format == 2097152 ||
                format == 262144 ||
                format == 0 ||
                format == 1048576 ||
                format == 65536 ||
                format == 15 ||
                format == 524288) {
            throwInvalidFormat();
        }
    }

    private void throwInvalidFormat() {
        throw new ArgumentException("Parameter 'format' is not valid");
    }
}
