/*
 * Packs each int pixel into three bytes in red, green, blue order, dropping the top eight bits.
 * Byte input that is already packed is copied unchanged.
 */
package com.aspose.email.internal.colorconversion2;

import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.codec.RecordCallback;

/**
 * Passes RGB data through without color conversion.
 */
public class RgbConverter extends ColorConverter
{
    public RgbConverter(RecordCallback output)
    {
        this.output = output;
        pixelFormat = PixelFormat.getRgb24BppFormat();
    }

    @Override
    protected void transform(byte[] input, byte[] output)
    {
        // Copies input.length bytes, so output must be at least as long as input.
        java.lang.System.arraycopy(input, 0, output, 0, input.length);
    }

    @Override
    protected byte[] encode(int[] pixels)
    {
        byte[] buffer = new byte[pixels.length * 3];
        int index = 0;
        for (int i = 0; i < pixels.length; i++)
        {
            int p = pixels[i];
            byte r = (byte)((p >> 16) & 0xff);
            byte g = (byte)((p >> 8) & 0xff);
            byte b = (byte)((p & 0xff));
            // For example, 0xFF102030 becomes 0x10, 0x20, 0x30.
            buffer[index++] = r;
            buffer[index++] = g;
            buffer[index++] = b;
        }
        return buffer;
    }
}
