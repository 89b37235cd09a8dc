/*
 * Base decoder that turns a source raster image's bytes into a destination raster. decode first
 * checks that the size is supported and that a transform is needed. It then unpacks the raw bytes
 * into the source raster's own data buffer and copies band by band into the destination.
 * Subclasses change unpackPixels for particular layouts and copyToRaster or transformSamples for
 * how samples reach the destination.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.decoding;

import com.aspose.slides.drawing.convert.UnsupportedImageException;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage;
import com.aspose.slides.drawing.engine.graphics.codec.Codec;
import com.aspose.slides.drawing.engine.graphics.codec.RenderOptions;

import java.awt.image.DataBuffer;
import java.awt.image.WritableRaster;

public class RasterDecoder extends Codec {

    protected RasterImage source;

    public RasterDecoder(Bitmap image, RenderOptions options, RasterImage source) {
        super(image, options);
        this.source = source;
    }

    public void decode() {
        // Throws UnsupportedImageException before any work is done.
        checkSupported(source);
        // With no transform needed, neither raster is touched.
        if (!needsTransform())
            return;
        int bytesPerPixel = getBytesPerPixel();
        int width = getWidth();
        int height = getHeight();
        // A zero byte count means a sub-byte format. Width then becomes a byte count, rounded
        // down: 10 pixels at 4 bits give 40 >> 3 = 5 bytes.
        if (bytesPerPixel == 0) {
            bytesPerPixel = 1;
            width = width * getRowBits() >> 3;
        }
        // Example: stride 32, width 10 and 3 bytes per pixel leave 2 padding bytes at the end of
        // each row.
        int padding = source.getStride() - width * bytesPerPixel;
        WritableRaster raster = source.getRaster();
        DataBuffer buffer = raster.getDataBuffer();
        // Unpacking must come before copying, because copyToRaster reads the samples that
        // unpackPixels writes into this same buffer.
        unpackPixels(buffer, padding, width, height, bytesPerPixel);
        copyToRaster(raster);
    }

    private void checkSupported(RasterImage source) {
        // Applies only when flag bit 2 is set. It rejects a source wider than the image, unless
        // the format is 197634, and any source taller than the image.
        if (hasFlag(getFlags())
                && (source.getWidth() > image.getWidth2() && image.getFormat() != 197634
                || source.getHeight() > image.getHeight2()))
            throw new UnsupportedImageException();
    }

    /**
     * Unpacks pixels of source image into the specified buffer.
     * Called only when a transform is needed.
     *
     * @param buffer target buffer
     * @param padding stride - width * bytesPerPixel
     * @param width width without padding
     * @param height image height
     * @param bytesPerPixel bytes per pixel
     */
    protected void unpackPixels(DataBuffer buffer, int padding, int width, int height, int bytesPerPixel) {
        // Target elements are packed row after row with no padding, while the source skips padding
        // after each row.
        int sframe = 0;
        int tframe = 0;
        byte[] data = (byte[]) source.getImageData().getData().toBytes();
        for (int r = 0; r < height; r++) {
            for (int c = 0; c < width; c++) {
                // Bytes are joined little-endian: 0x10, 0x20, 0x30 with 3 bytes per pixel give
                // 0x302010.
                int pixel = data[sframe] & 0xFF;
                if (bytesPerPixel > 1)
                    pixel |= (data[sframe + 1] & 0xFF) << 8;
                if (bytesPerPixel > 2)
                    pixel |= (data[sframe + 2] & 0xFF) << 16;
                if (bytesPerPixel > 3)
                    pixel |= (data[sframe + 3] & 0xFF) << 24;
                sframe += bytesPerPixel;
                buffer.setElem(tframe + c, pixel);
            }
            tframe += width;
            sframe += padding;
        }
    }

    /**
     * Copies source image to destination
     * Called after unpackPixels
     *
     * @param raster unpacked source raster
     */
    protected void copyToRaster(WritableRaster raster) {
        WritableRaster destination = getDestinationRaster();
        int minX = raster.getMinX();
        int minY = raster.getMinY();
        // Only bands present in both rasters are copied, and never more than four.
        int bands = Math.min(destination.getNumBands(), raster.getNumBands());
        // The width is not clamped to either raster, unlike the height.
        int w = getWidth();
        int h = Math.min(destination.getHeight(), raster.getHeight());
        copyBand(destination, raster, minX, minY, w, h, 0);
        if (bands > 1)
            copyBand(destination, raster, minX, minY, w, h, 1);
        if (bands > 2)
            copyBand(destination, raster, minX, minY, w, h, 2);
        if (bands > 3)
            copyBand(destination, raster, minX, minY, w, h, 3);
    }

    protected void copyBand(WritableRaster destination, WritableRaster raster, int minX, int minY, int w, int h,
            int band) {
        // Copies a band to the same band number in the destination.
        copyBandSamples(destination, raster, minX, minY, w, h, band, band);
    }

    protected void copyBandSamples(WritableRaster destination, WritableRaster raster, int minX, int minY, int w, int h,
            int targetBand, int sourceBand) {
        // Reads at the source raster's minimum corner but always writes at the destination's
        // origin, after the transformSamples hook has run.
        int[] bsrc = raster.getSamples(minX, minY, w, h, sourceBand, (int[]) null);
        int[] bdst = transformSamples(bsrc, sourceBand);
        destination.setSamples(0, 0, w, h, targetBand, bdst);
    }

    protected int[] transformSamples(int[] samples, int band) {
        // The identity by default. Overrides may change the array in place.
        return samples;
    }

    private int getRowBits() {
        // Takes the high byte of the pixel format, which getBytesPerPixel divides by 8.
        return AbstractRasterImage.getHighByte(getPixelFormat());
    }

    protected final int getBytesPerPixel() {
        return getRowBits() >> 3;
    }

    private boolean needsTransform() {
        if (hasFlag(getFlags()))
            return true;
        // Without the flag, a transform runs only when the image format and pixel format are
        // equal.
        return getImageFormat() == getPixelFormat();
    }

    private boolean hasFlag(int flags) {
        // Tests bit 2 (value 2) of the flags.
        return (flags & 2) != 0;
    }

}
