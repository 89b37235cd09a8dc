/*
 * Writes the bytes of a locked ImageData back into the bitmap. applyPixels validates sizes and
 * formats first. Then, in write mode or when the bitmap and lock formats match, it either copies
 * raw pixels through the subclass's writeDirect or sends each pixel through readPixel and mapColor
 * and stores the ARGB result via the raster's color model. Read-only locks with differing formats
 * leave the bitmap untouched.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.lockbits.pixel;

import com.belvovio.parser.exceptions.System.AccessViolationException;
import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.LockInfo;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.BitmapLockBase;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelBuffer;
import com.belvovio.parser.internal.imaging.common.ms.core.System.Drawing.lockbits.v2.buffer.PixelWalker;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Bitmap;
import com.belvovio.parser.internal.imaging.common.ms.System.Drawing.Imaging.ImageData;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class BitmapLockWriter
        extends BitmapLockBase
        implements PixelApplier {
    protected ImageData sourceImage;

    protected BitmapLockWriter(Bitmap bitmap,
                               LockInfo lockInfo,
                               ImageData sourceImage) {
        super(bitmap, lockInfo);
        this.sourceImage = sourceImage;
    }

    @Override
    public void applyPixels() {
        validateBitmap(sourceImage);
        if (needsConversion()) {
            if (getPixelFormat() == getLockPixelFormat()) {
                writeDirect();
            } else {
                writeConverted();
            }
        }
    }

    protected abstract void writeDirect();

    /**
     * Each visited pixel is read from the source bytes and mapped to an ARGB int, and the color
     * model turns it into raster elements; one sample array is reused for every pixel.
     */
    protected void writeConverted() {
        final BufferedImage bitmap = getBitmap();
        final WritableRaster raster = getRaster2();
        final ColorModel colorModel = bitmap.getColorModel();
        final Object rasterData = createSampleArray(raster);

        createLockedBuffer(getSourceBytes()).walk(new PixelWalker.Callback() {
            @Override
            public void visit(int x0, int y0, int x, int y, PixelBuffer buffer) {
                int pixel = readPixel(buffer);
                int color = mapColor(pixel);
                raster.setDataElements(x, y, colorModel.getDataElements(color, rasterData));
            }
        });
    }

    /**
     * Reads one byte per pixel; the byte is sign-extended, so values from 0x80 up arrive negative
     * and mapColor must mask them.
     */
    protected int readPixel(PixelBuffer buffer) {
        return buffer.readByte();
    }

    protected abstract int mapColor(int c);

    /**
     * The source raster must be backed by a byte array; the cast fails otherwise.
     */
    protected byte[] getSourceBytes() {
        return (byte[]) sourceImage.getRasterData().getDataBuffer().getData();
    }

    private void validateBitmap(ImageData sourceImage) {
        // Because && binds tighter than ||, a wider source is allowed only for bitmap format
        // 197634, while a taller source always fails in write mode.
        if (isWriteMode(getLockMode()) && (sourceImage.getWidth() > bitmap.getWidth()
                && bitmap.getPixelFormat() != 197634
                || sourceImage.getHeight() > bitmap.getHeight())) {
            throw new AccessViolationException();
        }

        if (getLockPixelFormat() == 1052676 &&
                getPixelFormat() != getLockPixelFormat() &&
                isWriteMode(getLockMode())) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }
    }

    private boolean needsConversion() {
        return isWriteMode(getLockMode()) || getPixelFormat() == getLockPixelFormat();
    }
}
