package com.aspose.email.internal.color;

public class GrayToYuv2 extends ColorConverterBase {
    @Override
    protected void convertData(byte[] source, int ptr, int w,  int finalWidth, int finalHeight, byte[] bytes, int max, int finalHeight2) {
        // Walks the whole source array, not a finalWidth by finalHeight region, writing three
        // output bytes for every two input bytes.
        int resPtr = 0;
        // two source bytes per pixel; the chroma channels are set to their neutral value
        for (int ptr2 = 0; ptr2 < source.length; ptr2 += 2) {
            bytes[resPtr] = source[ptr2];
            // -128 is the byte 0x80, which is 128 unsigned.
            bytes[resPtr + 1] = -128;
            bytes[resPtr + 2] = -128;
            resPtr += 3;
        }
    }
}
