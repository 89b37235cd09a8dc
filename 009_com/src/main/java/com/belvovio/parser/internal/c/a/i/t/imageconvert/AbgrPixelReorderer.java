/*
 * Copies a region of a 4-byte-per-pixel byte raster into a packed array and rotates each pixel's
 * bytes on the way. fillPackedBytes handles a full-image region with one reorderAbgr call. Any
 * other region is walked row by row using the inherited region fields. createWriter throws
 * InvalidOperationException2.
 */
package com.belvovio.parser.internal.c.a.i.t.imageconvert;

import com.belvovio.parser.internal.core.shared.imaging.raster.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.bitmap.Bitmap;
import com.belvovio.parser.internal.core.shared.imaging.raster.format.RasterFormat;
import com.belvovio.parser.internal.core.shared.imaging.raster.pixelio.PixelTransfer;

import java.awt.image.DataBufferByte;

public class AbgrPixelReorderer extends ArgbPixelWriter {
    public AbgrPixelReorderer(Bitmap bitmap, RasterFormat rasterFormat) {
        super(bitmap, rasterFormat);
    }

    @Override
    protected void fillPackedBytes(byte[] packedBytes) {
        byte[] bandPixels = ((DataBufferByte)getDataBuffer()).getData();
        int sourcePosition;

        if (sourceX == 0 && sourceY == 0 && regionWidth == getImage().getWidth() && regionHeight == getImage().getHeight()) {
            reorderAbgr(bandPixels, packedBytes, 0, 0, regionWidth * regionHeight);
        } else {
            int bytesPerImageRow = getImage().getWidth() * 4;
            int bytesPerTargetImageRow;
            int targetOffset;
            int i;
            bytesPerTargetImageRow = regionWidth * 4;
            // Region start in the source: a 100-pixel-wide image with sourceX 2 and sourceY 3
            // gives 2*4 + 3*400 = 1208.
            sourcePosition = sourceX * 4 + sourceY * bytesPerImageRow;
            targetOffset = 0;
            for (i = 0; i < regionHeight; i++) {
                reorderAbgr(bandPixels, packedBytes, sourcePosition, targetOffset, regionWidth);
                sourcePosition += bytesPerImageRow;
                // The target steps by the region row plus destPadding, while the source steps by a
                // whole image row.
                targetOffset += (destPadding + bytesPerTargetImageRow);
            }
        }
    }

    /**
     * Source byte 0 of each pixel moves to target byte 3, and bytes 1 to 3 move to 0 to 2, so
     * 0x80, 0x11, 0x22, 0x33 becomes 0x11, 0x22, 0x33, 0x80.
     */
    private void reorderAbgr(byte[] sourceData, byte[] packedBytes, int sourceOffset, int targetOffset, int pixelCount) {
        for (int i = 0; i < pixelCount; i++) {
            packedBytes[targetOffset] = sourceData[sourceOffset + 1];
            packedBytes[targetOffset + 1] = sourceData[sourceOffset + 2];
            packedBytes[targetOffset + 2] = sourceData[sourceOffset + 3];
            packedBytes[targetOffset + 3] = sourceData[sourceOffset];

            sourceOffset += 4;
            targetOffset += 4;
        }
    }

    @Override
    protected PixelTransfer.Handler createWriter() {
        throw new InvalidOperationException2("This method must not be called!");
    }
}
