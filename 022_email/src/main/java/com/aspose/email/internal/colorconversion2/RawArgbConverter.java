/*
 * Writes each int pixel as four bytes in alpha, red, green, blue order, keeping the alpha channel.
 * The pixel format comes from the caller, so map() scales lengths by whatever channel count that
 * format reports. For example, 0x80FF0000 becomes 0x80, 0xFF, 0x00, 0x00.
 */
package com.aspose.email.internal.colorconversion2;

import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.codec.RecordCallback;

/**
 * This is a concrete implementation of the abstract ColorConverter.
 */
public class RawArgbConverter extends ColorConverter {
    public RawArgbConverter(RecordCallback output, PixelFormat pixelFormat) {
        this.output = output;
        this.pixelFormat = pixelFormat;
    }

    @Override
    protected void transform(byte[] input, byte[] output) {
        // Byte input is not converted by this converter.
    }

    @Override
    protected byte[] encode(int[] pixels) {
        // Four bytes per pixel, in A, R, G, B order.
        byte[] buffer = new byte[pixels.length * 4];
        int index = 0;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            byte a = (byte) ((p >> 24) & 0xff);
            byte r = (byte) ((p >> 16) & 0xff);
            byte g = (byte) ((p >> 8) & 0xff);
            byte b = (byte) ((p & 0xff));
            buffer[index++] = a;
            buffer[index++] = r;
            buffer[index++] = g;
            buffer[index++] = b;
        }
        return buffer;
    }
}
