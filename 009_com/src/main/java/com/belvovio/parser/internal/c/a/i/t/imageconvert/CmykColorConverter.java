/*
 * Copies a 4-byte-per-pixel region of the raster into the packed output, either in one block or
 * row by row, without changing the bytes. writeSample offers a per-pixel RGB-to-CMYK conversion
 * through the colour space that the constructor takes from ColorSpaces.getCmyk(). createWriter
 * throws InvalidOperationException2.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.core.shared.imaging.raster.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.colorspace.ColorSpaces;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PackedByteStream;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PixelTransfer;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class CmykColorConverter extends ConvertingImageLoader {
    private ColorSpace colorSpace;

    public CmykColorConverter(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
        colorSpace = ColorSpaces.getCmyk();
    }

    @Override
    protected void fillPackedBytes(byte[] packedBytes) {
        byte[] bandPixels = ((DataBufferByte)getDataBuffer()).getData();
        BufferedImage image = getImage();
        int bytesPerImageRow = image.getWidth() * 4;
        int sourcePosition;

        // A single copy of the whole buffer holds only when the region is the entire image and the
        // rows need no padding between them.
        if (sourceX == 0 && sourceY == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && destPadding == 0) {
            System.arraycopy(bandPixels, 0, packedBytes, 0, bandPixels.length);
        } else {
            int bytesPerTargetImageRow;
            int targetOffset;
            int i;
            bytesPerTargetImageRow = regionWidth * 4;
            sourcePosition = sourceX * 4 + sourceY * bytesPerImageRow;
            targetOffset = 0;
            for (i = 0; i < regionHeight; i++) {
                // Each row copies regionWidth*4 bytes. The source then skips a full image row, and
                // the target skips the copied bytes plus destPadding.
                System.arraycopy(bandPixels, sourcePosition, packedBytes, targetOffset, bytesPerTargetImageRow);
                sourcePosition += bytesPerImageRow;
                targetOffset += (destPadding + bytesPerTargetImageRow);
            }
        }
    }

    @Override
    protected PixelTransfer.Handler createWriter() {
        throw new InvalidOperationException2("This method must not be called!");
    }

    @Override
    protected void writeSample(int pixel, PackedByteStream inverter) {
        float[] rgb = new float[3];

        rgb[0] = (pixel >> 16 & 0xFF) / 255.0f;
        rgb[1] = (pixel >> 8 & 0xFF) / 255.0f;
        rgb[2] = (pixel & 0xFF) / 255.0f;

        float[] cmyk = colorSpace.fromRGB(rgb);

        // Components come back in 0..1, are scaled by 255 and are truncated by the byte cast, so
        // 0.5 becomes 127. Four components are read from the returned array.
        inverter.write((byte) (cmyk[0] * 255));
        inverter.write((byte) (cmyk[1] * 255));
        inverter.write((byte) (cmyk[2] * 255));
        inverter.write((byte) (cmyk[3] * 255));
    }

    @Override
    protected int toSample(int pixel) {
        return pixel;
    }
}
