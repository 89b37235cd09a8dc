/*
 * Builds a new packed raster image from the bitmap region given by getBounds, converting each
 * pixel to the target format. convert first rejects unsupported combinations of lock mode and
 * target format, then creates a raster whose data type follows the bit depth from the options'
 * pixel format and whose bands follow the target format's channel masks. Unless skipCopy is set,
 * copyPixels then fills it row by row, calling convertPixel for each pixel; subclasses override
 * convertPixel to change how one pixel is mapped.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.raster;

import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.internal.system.drawing.AbstractRasterImage;
import com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.PixelFormats;

import java.awt.image.DataBuffer;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

public class PixelConverter extends com.aspose.slides.internal.imaging.internal.imaging.Codec {

    private int bitDepth;

    public PixelConverter(com.aspose.slides.internal.system.drawing.Bitmap bitmap, com.aspose.slides.internal.imaging.internal.imaging.RenderOptions options) {
        super(bitmap, options);
        // Taken from getHighByte of the pixel format; it only chooses the raster's data type.
        this.bitDepth = AbstractRasterImage.getHighByte(options.getPixelFormat());
    }

    public com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage convert(boolean skipCopy) {
        validateFormat(getLockMode(), getTargetFormat());

        final int width = getBounds().getWidth();
        final int height = getBounds().getHeight();
        final int format = getTargetFormat();

        WritableRaster raster = Raster.createPackedRaster(
                getPixelType(bitDepth),
                width,
                height,
                getBandMasks(format),
                null
        );

        // With skipCopy the image is returned without pixel data, leaving the zero-filled buffer a
        // new packed raster starts with.
        if (!skipCopy) {
            copyPixels(raster);
        }

        return new com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering.RasterImage(width, height, format, 0, raster);
    }

    /**
     * The lock mode arrives as channels; mode 4 and certain target formats are refused outright,
     * and modes 1 and 3 are refused for one target format that differs from the source format,
     * each case throwing ArgumentException.
     */
    private void validateFormat(int channels, int format) {
        final int currentFormat = getSourceFormat();

        boolean unsupported =
                (channels == 1 && currentFormat != format && format == 1052676) ||
                        (channels == 3 && currentFormat != format && format == 1052676) ||
                        (channels == 4) ||
                        (format == 131072) ||
                        (format == 2097152);

        if (unsupported) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }

        if (format == 262144 || format == 0 || format == 1048576 ||
                format == 65536 || format == 15 || format == 524288) {
            throw new ArgumentException("Parameter 'format' is not valid");
        }
    }

    public int[] getBandMasks(int format) {
        // One target format gets three fixed 8-bit masks, highest byte first; every other format
        // takes its masks from PixelFormats.
        if (format == 1060876) {
            return new int[]{0xFF0000, 0x00FF00, 0x0000FF};
        }
        return PixelFormats.getChannelMasks(format);
    }

    private void copyPixels(WritableRaster raster) {
        WritableRaster source = getRaster();

        // Reading starts at the region's corner within the source, while the destination is
        // written from (0,0).
        final int srcOffsetX = source.getMinX() + getBounds().getX();
        final int srcOffsetY = source.getMinY() + getBounds().getY();
        final int srcChannelCount = source.getNumBands();
        final int dstChannelCount = raster.getNumBands();
        // The lower band count is what convertPixel receives as numBands.
        final int channelCount = Math.min(dstChannelCount, srcChannelCount);

        final int width = getBounds().getWidth();
        final int height = getBounds().getHeight();

        for (int y = 0, dstY = 0; y < height; ++y, ++dstY) {
            // getPixels returns the bands of all width pixels interleaved, so a row holds width
            // times the band count values.
            int[] srcPixelRow = source.getPixels(
                    srcOffsetX,
                    srcOffsetY + y,
                    width,
                    1,
                    (int[]) null
            );
            int[] dstPixelRow = raster.getPixels(0, dstY, width, 1, (int[]) null);
            final int dstRowPixelCount = width * dstChannelCount;

            // Each index advances by its own band count: with a 4-band source, a 3-band
            // destination and width 2, dstX takes 0 and 3 while srcX takes 0 and 4.
            for (int dstX = 0, srcX = 0; dstX < dstRowPixelCount;
                 dstX += dstChannelCount, srcX += srcChannelCount) {
                convertPixel(srcPixelRow, dstPixelRow, channelCount, dstX, srcX);
            }
            raster.setPixels(0, dstY, width, 1, dstPixelRow);
        }
    }

    protected void convertPixel(int[] src, int[] dst, int numBands, int dstX, int srcX) {
        // Premultiplying writes back into the source row array before its values are copied to
        // dst.
        if (isPremultiplied()) {
            // An alpha of 65535 gives a factor of 1 and one of 32768 about 0.5, so a channel of
            // 40000 becomes 20000.
            final float alphaFactor = src[srcX + 3] / 65535f;
            src[srcX] = Math.round(src[srcX] * alphaFactor);
            src[srcX + 1] = Math.round(src[srcX + 1] * alphaFactor);
            src[srcX + 2] = Math.round(src[srcX + 2] * alphaFactor);
        }

        if (usesBitMasks()) {
            // Scales wide channel values down to the 0..255 range
            final float colorFactor = 255f / ((1 << getBitsPerChannel()[0]) - 1);
            // The cast truncates: with 16 bits, 65535 becomes 255 and 32768 becomes 127.
            dst[dstX] = (int) (src[srcX] * colorFactor);
            dst[dstX + 1] = (int) (src[srcX + 1] * colorFactor);
            dst[dstX + 2] = (int) (src[srcX + 2] * colorFactor);
            if (numBands > 3) {
                dst[dstX + 3] = (int) (src[srcX + 3] * colorFactor);
            }
        } else {
            dst[dstX] = src[srcX];
            if (numBands > 1) dst[dstX + 1] = src[srcX + 1];
            if (numBands > 2) dst[dstX + 2] = src[srcX + 2];
            if (numBands > 3) dst[dstX + 3] = src[srcX + 3];
        }
        // For this one target format the fourth band is set to 255, replacing the copied or scaled
        // value.
        if (getTargetFormat() == 139273) {
            dst[dstX + 3] = 255;
        }
    }

    private boolean isPremultiplied() {
        int currentFormat = getSourceFormat();
        int format = getTargetFormat();
        int channels = getChannelCount();

        // True only for a source whose high byte is at least 48, this one target format and four
        // channels.
        return AbstractRasterImage.getHighByte(currentFormat) >= 48
                && format == 1851406
                && channels == 4;
    }

    private boolean usesBitMasks() {
        int channels = getChannelCount();
        int[] bitDepths = getBitsPerChannel();
        // True for three or more channels whose first channel is 16 bits wide.
        return channels >= 3 && bitDepths[0] == 16;
    }

    private int getPixelType(int depth) {
        // Depths up to 8 use bytes and 16 uses unsigned shorts; 24, 32 and any other depth use
        // ints.
        if (isLowDepth(depth)) {
            return DataBuffer.TYPE_BYTE;
        } else if (is16Bit(depth)) {
            return DataBuffer.TYPE_USHORT;
        } else if (is24Or32Bit(depth)) {
            return DataBuffer.TYPE_INT;
        }
        return DataBuffer.TYPE_INT;
    }

    private boolean isLowDepth(int depth) {
        return depth <= 8;
    }

    private boolean is16Bit(int depth) {
        return depth == 16;
    }

    private boolean is24Or32Bit(int depth) {
        return depth == 32 || depth == 24;
    }

    private boolean isWideDepth(int depth) {
        return depth > 32 && depth <= 64;
    }
}
