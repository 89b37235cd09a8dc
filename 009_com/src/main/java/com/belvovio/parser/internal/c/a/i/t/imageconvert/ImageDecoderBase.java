/*
 * Moves a locked frame's raw bytes into the backing BufferedImage when release is called. release
 * validates the frame, then returns early unless the lock is a write lock or the formats match.
 * Matching formats go to the subclass's decodePixels, and other write locks go to decodeIndirect.
 * Subclasses plug in through decodePixels, readSample, mapSample and readBytes.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.core.toolkit.Exceptions.AccessViolationException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.core.toolkit.imaging.PixelFormatInfo;
import com.belvovio.parser.internal.core.toolkit.imaging.RasterProcessor;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelByteStream;
import com.belvovio.parser.internal.core.toolkit.pixelstreams.PixelIterator;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class ImageDecoderBase extends RasterProcessor implements Releasable {

    /**
     * The locked frame whose data array supplies the bytes decoded on release.
     */
    protected LockedBitmap frameSource;

    protected ImageDecoderBase(final Bitmap processedImage,
                               final PixelFormatInfo pixelFormatInfo,
                               final LockedBitmap frameSource) {
        super(processedImage, pixelFormatInfo);
        this.frameSource = frameSource;
    }

    @Override
    public void release() {
        validate(frameSource);
        if (!needsConversion()) {
            return;
        }

        if (getSourceFormat() == getDestinationFormat()) {
            decodePixels();
        } else {
            decodeIndirect();
        }
    }

    protected abstract void decodePixels();

    /**
     * Works pixel by pixel so any source layout can be converted: readSample consumes the pixel's
     * bytes, and mapSample turns them into a default-RGB int. getDataElements then packs that int
     * into the raster's own element layout, reusing one rasterData buffer for every pixel.
     */
    protected void decodeIndirect() {
        final BufferedImage image = getBufferedImage();
        final WritableRaster raster = getRaster();
        final ColorModel colorModel = image.getColorModel();
        final Object rasterData = createPixelBuffer(raster);
        final PixelIterator reader = createPixelIterator(readBytes());
        reader.iterate(new PixelIterator.Visitor() {
            @Override
            public void visit(int sx, int sy, int dx, int dy, PixelByteStream data) {
                final int index = readSample(data);
                final int color = ImageDecoderBase.this.mapSample(index);
                raster.setDataElements(dx, dy, colorModel.getDataElements(color, rasterData));
            }
        });
    }

    /**
     * The default reads one byte per pixel; wider formats override this.
     */
    protected int readSample(final PixelByteStream data) {
        return data.readByte();
    }

    protected abstract int mapSample(final int index);

    /**
     * The locked data pointer must target a byte array, or the cast throws ClassCastException.
     */
    protected byte[] readBytes() {
        return (byte[]) frameSource.getLockedData().getDataPointer().getTarget();
    }

    /**
     * A write lock may not use a frame wider than the bitmap, nor taller unless the bitmap has the
     * excepted pixel format. A write lock that converts into the 0x101004 destination format is
     * rejected as well.
     */
    private void validate(final LockedBitmap frameSource) {
        if (isWriteMode(getLockMode()) && ((frameSource.getHeight() > bitmap.getHeight() && bitmap.getPixelFormat() != 0x30402)
                || frameSource.getWidth() > bitmap.getWidth())) {
            throw new AccessViolationException2();
        }

        if (getDestinationFormat() == 0x101004
                && getSourceFormat() != getDestinationFormat()
                && isWriteMode(getLockMode())) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }
    }

    private boolean needsConversion() {
        return isWriteMode(getLockMode()) || getSourceFormat() == getDestinationFormat();
    }
}
