/*
 * Row writer that copies the red, green and blue bytes unchanged, three bytes per pixel in that
 * order.
 */
package com.belvovio.parser.internal.core.graphics.imaging.tools.pixelwriters;

import com.belvovio.parser.internal.graphics.RasterImage2;
import com.belvovio.parser.internal.io2.Stream;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;

public class Rgb24RowWriter extends PixelRowWriter {
    public Rgb24RowWriter(Stream stream, RasterImage2 image, DicomOptions options) {
        super(stream, image, options);
    }

    @Override
    protected int getBytesPerPixel() {
        return 3;
    }

    @Override
    protected void writePixel(int index, byte red, byte green, byte blue, byte[] buffer) {
        // Pixel index 2 starts at byte 6; a 5-pixel row takes 15 bytes, which the base class pads
        // to 16.
        int offset = index * getBytesPerPixel();

        buffer[0 + offset] = red;
        buffer[1 + offset] = green;
        buffer[2 + offset] = blue;
    }
}
