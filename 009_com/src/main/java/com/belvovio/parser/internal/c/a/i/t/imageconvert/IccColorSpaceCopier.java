/*
 * Converts a 4-byte-per-pixel region through the image's own YcckColorSpace into the packed
 * output. The constructor casts the bitmap's colour space, so a colour model that uses any other
 * colour space fails there with ClassCastException. Only fillPackedBytes does work; createWriter,
 * fillFromRaster, writeSample and toSample all throw InvalidOperationException2.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.core.shared.imaging.raster.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.colorspace.YcckColorSpace;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PackedByteStream;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PixelTransfer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class IccColorSpaceCopier extends ConvertingImageLoader {
    private YcckColorSpace colorSpace;

    public IccColorSpaceCopier(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
        colorSpace = (YcckColorSpace)bitmap.getBufferedImage().getColorModel().getColorSpace();
    }

    @Override
    protected void fillPackedBytes(byte[] packedBytes) {
        byte[] bandPixels = ((DataBufferByte)getDataBuffer()).getData();
        BufferedImage image = getImage();
        int bytesPerImageRow = image.getWidth() * 4;
        int sourcePosition;

        // With the whole image and no padding, one convert call handles every pixel. The count is
        // the buffer length divided by 4 bytes per pixel.
        if (sourceX == 0 && sourceY == 0 && regionWidth == image.getWidth() && regionHeight == image.getHeight() && destPadding == 0) {
            colorSpace.convert(bandPixels, 0, packedBytes, 0, bandPixels.length / 4);
        } else {
            int bytesPerTargetImageRow;
            int targetOffset;
            int i;
            bytesPerTargetImageRow = regionWidth * 4;
            // Row start in bytes: sourceX 5 and sourceY 2 in a 50-pixel-wide image give 20 + 2*200
            // = 420.
            sourcePosition = sourceX * 4 + sourceY * bytesPerImageRow;
            targetOffset = 0;
            for (i = 0; i < regionHeight; i++) {
                // Each call converts regionWidth pixels, because bytesPerTargetImageRow is
                // regionWidth*4.
                colorSpace.convert(bandPixels, sourcePosition, packedBytes, targetOffset, bytesPerTargetImageRow / 4);
                sourcePosition += bytesPerImageRow;
                targetOffset += (destPadding + bytesPerTargetImageRow);
            }
        }
    }

    @Override
    protected PixelTransfer.Handler createWriter() {
        throw new InvalidOperationException2("This method must not be called!");
    }

    /**
     * Raster-based filling is refused, so output can come only from the byte-buffer path above.
     */
    @Override
    protected void fillFromRaster(byte[] packedBytes) {
        throw new InvalidOperationException2("Ycck locker can process only YCCK image");
    }

    @Override
    protected void writeSample(int pixel, PackedByteStream inverter) {
        throw new InvalidOperationException2("Ycck locker can process only YCCK image");
    }

    @Override
    protected int toSample(int pixel) {
        throw new InvalidOperationException2("Ycck locker can process only YCCK image");
    }
}
