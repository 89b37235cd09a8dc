/*
 * Unpacks packed ARGB int pixels into a byte row, writing four bytes per pixel in A, R, G, B
 * order, as the row conversion step of the decoder it extends.
 */
package com.belvovio.parser.internal.bundled.vendor.imaging.core.jpegimageio;

import com.belvovio.parser.internal.buffers.ColorModel2;
import com.belvovio.parser.internal.c.a.i.t.frame.ImageDecoder;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.Renderer;

class ArgbToBytesConverter extends ImageDecoder {

    public ArgbToBytesConverter(Renderer writer, ColorModel2 pixelFormat) {
        this.writer = writer;
        this.pixelFormat = pixelFormat;
    }

    @Override
    protected void convertRow(final int[] argbRow, byte[] buffer) {
        // The buffer must hold at least 4 * argbRow.length bytes. For example, 0x80FF1020 is
        // written as the bytes 0x80, 0xFF, 0x10, 0x20.
        int dst = 0;
        for (int i = 0; i < argbRow.length; i++) {
            int argb = argbRow[i];
            byte a = (byte) ((argb >> 24) & 0xff);
            byte r = (byte) ((argb >> 16) & 0xff);
            byte g = (byte) ((argb >> 8) & 0xff);
            byte b = (byte) ((argb) & 0xff);

            buffer[dst++] = a;
            buffer[dst++] = r;
            buffer[dst++] = g;
            buffer[dst++] = b;
        }
    }
}
