/*
 * Converts RGB input to one 8-bit gray value per pixel, using the weights 0.299, 0.587 and 0.114
 * scaled by 65536 and precomputed in a lookup table instead of multiplied per pixel. Both entry
 * points sum three table entries and shift right by 16: transform reads packed RGB bytes and
 * encode reads int pixels.
 */
package com.aspose.email.internal.colorconversion2;

import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.typeconversion.TypeCaster;

/**
 * This is a concrete implementation of the abstract ColorConverter.
 */
public class LumaConverter extends ColorConverter {
    /**
     * Filled once by the static block below. Each 256-entry slice holds one weight times 0..255,
     * and this class reads only the first three slices.
     */
    private static final int[] lumaTable;

    static {
        int[] lt = new int[2048];
        for (int i = 0; i <= 255; i++) {
            lt[i + 0] = toFixed(0.299) * i;
            lt[i + 256] = toFixed(0.587) * i;
            // The added 32768 is half of 65536, so the final shift by 16 rounds to nearest instead
            // of truncating. A gray pixel v sums to about v*65536 + 32768, which shifts back to v.
            lt[i + 512] = toFixed(0.114) * i + 32768;
            lt[i + 768] = -toFixed(0.16874) * i;
            lt[i + 1024] = -toFixed(0.33126) * i;
            lt[i + 1280] = toFixed(0.5) * i + 8388608 + 32768 - 1;
            lt[i + 1536] = -toFixed(0.41869) * i;
            lt[i + 1792] = -toFixed(0.08131) * i;
        }
        lumaTable = lt;
    }

    public LumaConverter(RecordCallback output) {
        this.output = output;
        this.pixelFormat = PixelFormat.getGrayscaleFormat();
    }

    @Override
    protected void transform(byte[] input, byte[] output) {
        int index = 0;
        int[] lt = lumaTable;

        // Reads three bytes per pixel and writes one, so the output index advances a third as fast
        // as i.
        for (int i = 0; i < input.length; i += 3) {
            byte r = input[i];
            byte g = input[i + 1];
            byte b = input[i + 2];

            output[index++] = (byte)((lt[((int) r & 0xff) + 0]
                              + lt[((int) g & 0xff) + 256]
                              + lt[((int) b & 0xff) + 512]) >> 16);
        }
    }

    @Override
    protected byte[] encode(int[] pixels) {
        int index = 0;
        byte[] buffer = new byte[pixels.length];
        int[] lt = lumaTable;

        // Bits 16..23, 8..15 and 0..7 give red, green and blue. The alpha bits are ignored, and
        // each pixel yields exactly one output byte.
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            byte r = (byte) ((pixel >> 16) & 0xFF);
            byte g = (byte) ((pixel >> 8) & 0xFF);
            byte b = (byte) (pixel & 0xFF);

            buffer[index++] = (byte)((lt[((int) r & 0xff) + 0]
                              + lt[((int) g & 0xff) + 256]
                              + lt[((int) b & 0xff) + 512]) >> 16);
        }

        return buffer;
    }

    private static int toFixed(double value) {
        return TypeCaster.toInt(Double.valueOf(value * 65536.0d + 0.5d), 14);
    }
}
