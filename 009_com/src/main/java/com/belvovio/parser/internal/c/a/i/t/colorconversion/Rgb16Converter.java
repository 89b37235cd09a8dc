/*
 * Expands packed 16-bit pixels to four bytes each. convertDirect reads 5-5-5 fields at bits 10-14,
 * 5-9 and 0-4, and convertAlternate reads 5-6-5 fields at bits 11-15, 5-10 and 0-4. Both walk
 * numberRows rows of numberPixels pixels, reading two bytes and writing four per pixel. Each field
 * is scaled to 0-255. Pure black and pure white go straight to all-zero or all-0xff bytes, and
 * every other colour goes through a CMY split with a black component K, written as C, M, Y, then
 * K.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

class Rgb16Converter extends DelegatingPixelConverter {

    // Converts 16-bit RGB555 pixels to inverted CMYK bytes.
    @Override
    protected void convertDirect(byte[] inputData, int inputDataOffset, int stride, int numberPixels, int numberRows, byte[] targetData, int dataOffset, int dstStride) {
        int rowIndex;
        int col;
        int sourceDataRowOffset;
        int targetDataRowOffset;
        int pixel16;
        byte R8;
        byte G8;
        byte B8;
        double C;
        double M;
        double Y;
        double K;
        int sourceDataRowWalk;

        for (rowIndex = 0; rowIndex < numberRows; rowIndex++) {
            // Source rows start sourceLineSize bytes apart and target rows dstStride bytes apart,
            // so a dstStride below 4 * numberPixels would let one row's output overwrite the next.
            sourceDataRowOffset = inputDataOffset + sourceLineSize * rowIndex;
            targetDataRowOffset = dataOffset + rowIndex * dstStride;

            sourceDataRowWalk = 0;
            for (col = 0; col < numberPixels; col++) {
                // Little-endian read: the first byte gives bits 0-7 and the second bits 8-15, and
                // the & 0x00FF masks stop negative bytes from sign-extending.
                pixel16 = ((((int) inputData[sourceDataRowOffset + sourceDataRowWalk]) & 0x00FF)
                        | ((((int) inputData[sourceDataRowOffset + sourceDataRowWalk + 1]) & 0x00FF) << 8));

                // 8.225806451612904 is 255/31, so a 5-bit field of 31 scales to 255.0, 16 to about
                // 131.6 and 0 to 0, before the .5 is added.
                R8 = TypeHelper.toByteClamped(8.225806451612904d * ((pixel16 & 0x7C00) >> 10) + .5d);
                G8 = TypeHelper.toByteClamped(8.225806451612904d * ((pixel16 & 0x03E0) >> 5) + .5d);
                B8 = TypeHelper.toByteClamped(8.225806451612904d * (pixel16 & 0x001F) + .5d);
                // Black needs this branch: with all three bytes zero, C, M and Y would each be 1,
                // K would be 1, and the divisions by 1 - K below would be 0/0.
                if (((B8 & 0xff) == 0 && (G8 & 0xff) == 0 && (R8 & 0xff) == 0)) {
                    targetData[targetDataRowOffset++] = (byte) 0;
                    targetData[targetDataRowOffset++] = (byte) 0;
                    targetData[targetDataRowOffset++] = (byte) 0;
                    targetData[targetDataRowOffset++] = (byte) 0;
                } else {
                    if (((B8 & 0xff) == 0xff && (G8 & 0xff) == 0xff && (R8 & 0xff) == 0xff)) {
                        targetData[targetDataRowOffset++] = (byte) 0xff;
                        targetData[targetDataRowOffset++] = (byte) 0xff;
                        targetData[targetDataRowOffset++] = (byte) 0xff;
                        targetData[targetDataRowOffset++] = (byte) 0xff;
                    } else {

                        Y = 1d - (((double) ((B8 & 0xff)))) / 255d;
                        M = 1d - (((double) ((G8 & 0xff)))) / 255d;
                        C = 1d - (((double) ((R8 & 0xff)))) / 255d;
                        // K is the smallest of C, M and Y. The min with 1 never changes it, since
                        // each is at most 1, and K stays below 1 here because black took the
                        // earlier branch.
                        K = MathHelper.min(MathHelper.min(MathHelper.min(1d, C), M), Y);
                        C = (C - K) / (1d - K);
                        M = (M - K) / (1d - K);
                        Y = (Y - K) / (1d - K);

                        // (1 - C')(1 - K) equals 1 - C, so the first three bytes come back to
                        // about R8, G8 and B8, and the fourth is 255(1 - K), the largest of them;
                        // each value is held to 0..255 first. Example: pixel 0x7C00 gives R8 255,
                        // G8 0, B8 0, so C 0, M 1, Y 1, K 0, and bytes 255, 0, 0, 255.
                        targetData[targetDataRowOffset++] = TypeHelper.toByteClamped(MathHelper.max(0d, MathHelper.min(255d, 255d * (1d - C) * (1d - K))));
                        targetData[targetDataRowOffset++] = TypeHelper.toByteClamped(MathHelper.max(0d, MathHelper.min(255d, 255d * (1d - M) * (1d - K))));
                        targetData[targetDataRowOffset++] = TypeHelper.toByteClamped(MathHelper.max(0d, MathHelper.min(255d, 255d * (1d - Y) * (1d - K))));
                        targetData[targetDataRowOffset++] = TypeHelper.toByteClamped(MathHelper.max(0d, MathHelper.min(255d, 255d * (1d - K))));
                    }
                }
                sourceDataRowWalk += 2;
            }
        }
    }

    // Converts 16-bit RGB565 pixels to inverted CMYK bytes.
    @Override
    protected void convertAlternate(byte[] inputData, int inputDataOffset, int stride, int numberPixels, int numberRows, byte[] targetData, int dataOffset, int dstStride) {
        int rowIndex;
        int col;
        int sourceDataRowOffset;
        int targetDataRowOffset;
        int pixel16;
        byte R8;
        byte G8;
        byte B8;
        double C;
        double M;
        double Y;
        double K;
        int sourceDataRowWalk;

        for (rowIndex = 0; rowIndex < numberRows; rowIndex++) {
            sourceDataRowOffset = inputDataOffset + sourceLineSize * rowIndex;
            targetDataRowOffset = dataOffset + rowIndex * dstStride;

            sourceDataRowWalk = 0;
            for (col = 0; col < numberPixels; col++) {
                pixel16 = ((((int) inputData[sourceDataRowOffset + sourceDataRowWalk]) & 0x00FF)
                        | ((((int) inputData[sourceDataRowOffset + sourceDataRowWalk + 1]) & 0x00FF) << 8));

                R8 = TypeHelper.toByteClamped(8.225806451612904d * ((pixel16 & 0xF800) >> 11) + .5d);
                // Green has six bits here, so 4.0476190476190474 is 255/63 and field 63 scales to
                // 255.0. Pixel 0x07E0 thus gives C 1, M 0, Y 1, K 0 and bytes 0, 255, 0, 255.
                G8 = TypeHelper.toByteClamped(4.0476190476190474d * ((pixel16 & 0x07E0) >> 5) + .5d);
                B8 = TypeHelper.toByteClamped(8.225806451612904d * (pixel16 & 0x001F) + .5d);
                if (((B8 & 0xff) == 0 && (G8 & 0xff) == 0 && (R8 & 0xff) == 0)) {
                    targetData[targetDataRowOffset++] = (byte) 0;
                    targetData[targetDataRowOffset++] = (byte) 0;
                    targetData[targetDataRowOffset++] = (byte) 0;
                    targetData[targetDataRowOffset++] = (byte) 0;
                } else {
                    if (((B8 & 0xff) == 0xff && (G8 & 0xff) == 0xff && (R8 & 0xff) == 0xff)) {
                        targetData[targetDataRowOffset++] = (byte) 0xff;
                        targetData[targetDataRowOffset++] = (byte) 0xff;
                        targetData[targetDataRowOffset++] = (byte) 0xff;
                        targetData[targetDataRowOffset++] = (byte) 0xff;
                    } else {

                        Y = 1d - (((double) ((B8 & 0xff)))) / 255d;
                        M = 1d - (((double) ((G8 & 0xff)))) / 255d;
                        C = 1d - (((double) ((R8 & 0xff)))) / 255d;
                        K = MathHelper.min(MathHelper.min(MathHelper.min(1d, C), M), Y);
                        C = (C - K) / (1d - K);
                        M = (M - K) / (1d - K);
                        Y = (Y - K) / (1d - K);

                        targetData[targetDataRowOffset++] = TypeHelper.toByteClamped(MathHelper.max(0d, MathHelper.min(255d, 255d * (1d - C) * (1d - K))));
                        targetData[targetDataRowOffset++] = TypeHelper.toByteClamped(MathHelper.max(0d, MathHelper.min(255d, 255d * (1d - M) * (1d - K))));
                        targetData[targetDataRowOffset++] = TypeHelper.toByteClamped(MathHelper.max(0d, MathHelper.min(255d, 255d * (1d - Y) * (1d - K))));
                        targetData[targetDataRowOffset++] = TypeHelper.toByteClamped(MathHelper.max(0d, MathHelper.min(255d, 255d * (1d - K))));
                    }
                }
                sourceDataRowWalk += 2;
            }
        }
    }
}
