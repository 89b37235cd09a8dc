/*
 * Adapts raw three-byte pixels to a PixelSink: writeRegion packs each blue, green, red triple into
 * one RGB int and forwards copies of the region and points.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.ms.palette.ArrayAllocator;
import com.aspose.ms.palette.ColorUtils;
import com.aspose.ms.palette.ExportContext;
import com.aspose.ms.palette.PixelSink;
import com.aspose.ms.palette.Point2;
import com.aspose.ms.palette.Rectangle2;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;

class RgbByteWriter implements ExportContext {
    private final PixelSink converter;

    public RgbByteWriter(PixelSink converter) {
        this.converter = converter;
    }

    @Override
    public void writeRegion(Rectangle2 r, byte[] rawData, Point2 p, Point2 s) {
        // A length not divisible by 3 would leave a partial pixel; for example, 9 bytes give 3
        // pixels.
        if (rawData.length % 3 != 0) {
            throw new ArgumentException("Data must contain 3 bytes for each pixel.");
        }

        int[] data = ArrayAllocator.allocateInts(rawData.length / 3);
        int j = 0;

        // Input bytes are in B, G, R order.
        for (int i = 0; i < rawData.length; i += 3) {
            // Masking with 0xFF keeps bytes above 127 from turning negative before packing.
            data[j++] = ColorUtils.packRgb(rawData[i + 2] & 0xFF, rawData[i + 1] & 0xFF, rawData[i] & 0xFF);
        }

        converter.writePixels(r.copy(), data, p.copy(), s.copy());
    }
}
