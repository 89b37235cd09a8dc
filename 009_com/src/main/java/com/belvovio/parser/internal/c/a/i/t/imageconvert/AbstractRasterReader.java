/*
 * Copies a region of a source bitmap into a new LockedBitmap. getColorSpace2 first runs
 * validateParams, then allocates the buffer. Unless newHeader is set, it fills the buffer in one
 * of two ways. When the pixel format equals the color type, the subclass copies bytes directly
 * through fillPackedBytes. Otherwise fillFromRaster visits every sample, reads its ARGB value from
 * the image's color model, and hands it to the subclass hooks toSample and writeSample.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.vendor.imaging.engine.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.geometry3.LockedBitmap;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.vendor.imaging.engine.core.pixelaccess.BitmapAccessor;
import com.belvovio.parser.internal.vendor.imaging.engine.core.pixelaccess.LockOptions;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleLoop;
import com.belvovio.parser.internal.vendor.imaging.engine.core.sampling.SampleReader;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public abstract class AbstractRasterReader extends BitmapAccessor implements ColorSpaceSource {
    protected AbstractRasterReader(Bitmap bitmap, LockOptions options) {
        super(bitmap, options);
    }

    @Override
    public LockedBitmap getColorSpace2(boolean newHeader) {
        validateParams();
        // The buffer holds bitsPerPixel * height bytes; with newHeader true it is returned as
        // allocated, which Java fills with zeros.
        byte[] buffer = new byte[bitsPerPixel * height];
        if (!newHeader) {
            if (getPixelFormat() == getColorType()) {
                fillPackedBytes(buffer);
            } else {
                fillFromRaster(buffer);
            }
        }

        return new LockedBitmap(width, height, getColorType(), bitsPerPixel, 0, buffer);
    }

    protected abstract void fillPackedBytes(byte[] output);

    protected void fillFromRaster(byte[] output) {
        final BufferedImage image = getBufferedImage();
        final ColorModel colorModel = image.getColorModel();
        final WritableRaster raster = image.getRaster();
        final Object pixelData = getPixelData(raster);

        createSampleLoop(output).run(new SampleLoop.Visitor() {
            @Override
            public void visit(int min, int max, int c, int r, SampleReader reader) {
                // pixelData is passed as the output array for getDataElements, so one array can be
                // refilled for every pixel; getRGB then turns the raw elements into a packed ARGB
                // int.
                int intValue = colorModel.getRGB(raster.getDataElements(c, r, pixelData));
                int sample = toSample(intValue);
                writeSample(sample, reader);
            }
        });
    }

    protected abstract void writeSample(int sample, SampleReader reader);

    protected abstract int toSample(int intValue);

    // rejects regions outside the source and formats that cannot be produced
    protected void validateParams() {
        // Both a zero-sized region and one that runs past the source are rejected; with a source
        // 100 wide, offsetX 90 and width 20 give 110 > 100.
        if (this.offsetX < 0 || this.offsetY < 0
                || this.width < 1 || this.height < 1
                || this.offsetX + this.width > this.sourceBitmap.getWidth()
                || this.offsetY + this.height > this.sourceBitmap.getHeight()) {
            throwInvalidFormat();
        }

        int colorType = getColorType();
        // A request for the 0x101004 type fails when the pixel format differs and isSupportedDepth
        // accepts the channel count.
        if (getPixelFormat() != 0x101004
                && colorType == 0x101004
                && isSupportedDepth(getChannelCount())) {
            throwInvalidFormat();
        }

        // Any source with four channels is rejected, whatever its color type.
        if (getChannelCount() == 4) {
            throwInvalidFormat();
        }

        // Every color type listed here fails the same way.
        if (colorType == 0x20000 || colorType == 0x200000 || colorType == 0x40000
                || colorType == 0 || colorType == 0x100000 || colorType == 0x10000
                || colorType == 0xf || colorType == 0x80000) {
            throwInvalidFormat();
        }
    }

    /**
     * Region errors and format errors all surface as this one ArgumentException2 about 'format'.
     */
    private void throwInvalidFormat() {
        throw new ArgumentException2("Parameter 'format' is not valid");
    }
}
