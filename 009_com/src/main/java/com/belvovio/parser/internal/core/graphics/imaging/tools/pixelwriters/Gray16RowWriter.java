/*
 * Row writer that turns each RGB pixel into one 16-bit gray sample of two bytes, which
 * PixelRowWriter places in its row buffers.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.pixelwriters;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class Gray16RowWriter extends PixelRowWriter {

    public Gray16RowWriter(Stream stream, RasterImage2 image, DicomOptions options) {
        super(stream, image, options);
    }

    @Override
    protected int getBytesPerPixel() {
        return 2;
    }

    @Override
    protected void writePixel(int index, byte red, byte green, byte blue, byte[] buffer) {
        // Each pixel takes two bytes, so index 3 starts at byte 6.
        int baseOffset = index * getBytesPerPixel();

        // Luma scaled to 16 bits, stored low byte first
        int grayValue = TypeHelper.toInt((0.299 * (red & 0xFF) + 0.587 * (green & 0xFF) + 0.114 * (blue & 0xFF)) * 257 + 0.5);
        // For white (255, 255, 255) the luma is 255.0, and 255 × 257 = 65535, stored as 0xFF,
        // 0xFF; the 0xFFFF mask keeps only the low 16 bits.
        byte firstByte = (byte) (grayValue & 0xFFFF & 0xFF);
        byte secondByte = (byte) ((grayValue & 0xFFFF) >> 8);
        buffer[baseOffset] = firstByte;
        buffer[baseOffset + 1] = secondByte;
    }
}
