/*
 * Converts RGB pixels to three YCbCr bytes using a shared 2048-entry fixed-point table. Each
 * component is the sum of three lookups, one per color channel, shifted right by 16. The byte and
 * int entry points use the same lookups, so they give the same result for the same color.
 */
package com.aspose.email.internal.colorconversion2;

import com.aspose.email.internal.imagedata.PixelFormat;
import com.aspose.email.internal.codec.RecordCallback;
import com.aspose.email.internal.jpeg.JpegException;
import com.aspose.email.internal.typeconversion.TypeCaster;

/**
 * This is a concrete implementation of the abstract ColorConverter.
 */
public class YCbCrConverter extends ColorConverter {
    /**
     * Eight 256-entry slices, each holding one coefficient times 0..255 scaled by 65536. The
     * slices at 0, 256 and 512 serve Y; those at 768, 1024 and 1280 serve Cb; those at 1280, 1536
     * and 1792 serve Cr.
     */
    protected static final int[] yccTable;

    static {
        int[] yccTbl = buildTable();
        yccTable = yccTbl;
    }

    public YCbCrConverter(RecordCallback output) {
        this.output = output;
        this.pixelFormat = PixelFormat.getYCbCrFormat();
    }

    private static int[] buildTable() {
        int[] lt = new int[2048];
        for (int i = 0; i <= 255; i++) {
            /*  Cr =  .50000 *r + -.41869 * g +        -.08131 * b */
            /*  Cb = -.16874 *r + -.33126 * g +          .50000 * b */
            /*   Y =  .29900 *r +  .58700 * g +          .11400 * b */
            lt[i + 0] = toFixed(0.299) * i;
            lt[i + 256] = toFixed(0.587) * i;
            // The 32768 is half of 65536, so the Y sum rounds to nearest when it is shifted right
            // by 16.
            lt[i + 512] = toFixed(0.114) * i + 32768;
            lt[i + 768] = -toFixed(0.16874) * i;
            lt[i + 1024] = -toFixed(0.33126) * i;
            // This 0.5 slice is shared by blue in Cb and by red in Cr. That is why it alone
            // carries the chroma offset 8388608 (128 times 65536) plus 32767 for rounding. With
            // 0.5 scaled to 32768, an input of 255 sums to 16777215, which still shifts down to
            // 255.
            lt[i + 1280] = toFixed(0.5) * i + 8388608 + 32768 - 1;
            lt[i + 1536] = -toFixed(0.41869) * i;
            lt[i + 1792] = -toFixed(0.08131) * i;
        }
        return lt;
    }

    private static int toFixed(double value) {
        return TypeCaster.toInt(Double.valueOf(value * 65536.0 + 0.5), 14);
    }

    @Override
    protected void transform(byte[] input, byte[] output) {
        // Each pixel maps three bytes to three, so a length mismatch is rejected before anything
        // is written.
        if (input.length != output.length) {
            throw new JpegException("Cannot convert colors.");
        }

        int index = 0;
        for (int i = 0; i < input.length; i += 3) {
            int r = (int) input[i] & 0xff;
            int g = (int) input[i + 1] & 0xff;
            int b = (int) input[i + 2] & 0xff;

            output[index++] = (byte) ((yccTable[r + 0] + yccTable[g + 256] + yccTable[b + 512]) >> 16);
            // The shift by 16 drops the fixed-point fraction, and the offset stored at slice 1280
            // keeps the Cb sum non-negative.
            output[index++] = (byte) ((yccTable[r + 768] + yccTable[g + 1024] + yccTable[b + 1280]) >> 16);
            output[index++] = (byte) ((yccTable[r + 1280] + yccTable[g + 1536] + yccTable[b + 1792]) >> 16);
        }
    }

    @Override
    protected byte[] encode(int[] pixels) {
        byte[] buffer = new byte[pixels.length * 3];
        int index = 0;

        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            // Bits 16..23, 8..15 and 0..7 give red, green and blue. The alpha bits are ignored.
            byte r = (byte) ((pixel >> 16) & 0xFF);
            byte g = (byte) ((pixel >> 8) & 0xFF);
            byte b = (byte) (pixel & 0xFF);

            //Y
            buffer[index++] = (byte) ((yccTable[((int) r & 0xff) + 0]
                    + yccTable[((int) g & 0xff) + 256]
                    + yccTable[((int) b & 0xff) + 512]) >> 16);

            //Cb
            buffer[index++] = (byte) ((yccTable[((int) r & 0xff) + 768]
                    + yccTable[((int) g & 0xff) + 1024]
                    + yccTable[((int) b & 0xff) + 1280]) >> 16);

            //Cr
            buffer[index++] = (byte) ((yccTable[((int) r & 0xff) + 1280]
                    + yccTable[((int) g & 0xff) + 1536]
                    + yccTable[((int) b & 0xff) + 1792]) >> 16);
        }
        return buffer;
    }
}
