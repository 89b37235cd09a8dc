/*
 * Converts three-channel YCbCr pixels into four bytes per pixel derived from a CMYK separation.
 * Both paths first get R, G and B: the interleaved one by the usual YCbCr formulas, the planar one
 * through the tables and limit table of the base class. They then take raw CMY as 1 minus each
 * component over 255, pull out the common black as the minimum, and rescale the rest by 1 - black.
 * The written bytes are 255 * (1 - ink) * (1 - black) for three inks and 255 * (1 - black) for the
 * fourth, clamped to 0..255.
 */
package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.drawing.Rectangle;
import com.aspose.email.internal.util.MathHelper;

public class YCbCrToCmykConverter extends YCbCrToRgbTableBase {
    @Override
    protected void convertData(byte[] src, int srcOffset, int sourceLineStride, int xOffset, int yOffset, byte[] dest, int destOffset, int destLineSize) {
        // Writing starts at dest index 0, and src is read from index 0 to its end three bytes at a
        // time; dest needs four bytes for every three source bytes.
        int destIndex = 0;

        for (int srcIndex = 0; srcIndex < src.length; srcIndex += 3) {
            short luma = (short) (src[srcIndex] & 255);
            short cb = (short) (src[srcIndex + 1] & 255);
            short cr = (short) (src[srcIndex + 2] & 255);
            // Cb and Cr are centred on 128, so Y = 255 with Cb = Cr = 128 gives red = green = blue
            // = 255, raw CMY of 0, black 0, and four output bytes of 255.
            float red = (float) ((double) luma + 1.402D * (double) (cr - 128));
            float green = (float) ((double) luma - 0.34414D * (double) (cb - 128) - 0.71414D * (double) (cr - 128));
            float blue = (float) ((double) luma + 1.772D * (double) (cb - 128));
            float rawCyan = 1.0F - red / 255.0F;
            float rawMagenta = 1.0F - green / 255.0F;
            float rawYellow = 1.0F - blue / 255.0F;
            // Capping at 1 keeps black within range when a colour component is negative; red below
            // 0 would otherwise give raw cyan above 1.
            float black = MathHelper.min(MathHelper.min(MathHelper.min(1.0F, rawCyan), rawMagenta), rawYellow);
            float yellow;
            float magenta;
            float cyan;
            // pure black leaves no room for the other inks
            if ((double) MathHelper.abs(black - 1.0F) < 0.001D) {
                yellow = 0.0F;
                magenta = 0.0F;
                cyan = 0.0F;
            } else {
                // Dividing by 1 - black spreads the remaining ink over the range black leaves
                // free, and the branch above avoids dividing by a value near 0. Worked case: Y = 0
                // with Cb = Cr = 128 gives raw CMY of 1, black 1, and all four output bytes 0.
                cyan = (rawCyan - black) / (1.0F - black);
                magenta = (rawMagenta - black) / (1.0F - black);
                yellow = (rawYellow - black) / (1.0F - black);
            }

            dest[destIndex++] = TypeCaster.toByte(Float.valueOf(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - cyan) * (1.0F - black)))), 13);
            dest[destIndex++] = TypeCaster.toByte(Float.valueOf(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - magenta) * (1.0F - black)))), 13);
            dest[destIndex++] = TypeCaster.toByte(Float.valueOf(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - yellow) * (1.0F - black)))), 13);
            // The fourth byte depends on black alone: black 0 gives 255, and black 1 gives 0.
            dest[destIndex++] = TypeCaster.toByte(Float.valueOf(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - black)))), 13);
        }

    }

    @Override
    protected void convertPlanar(Rectangle area, byte[][] src, int srcOffset, int sourceLineStride, int sourcePixelOffset, int rows, byte[] dest, int destOffset, int destLineSize, int destPixelSize) {
        int destIndex = 0;
        // After each row, srcIndex skips destPixelSize minus the area width, so destPixelSize acts
        // as the source plane row length here.
        int rowPadding = destPixelSize - area.getWidth();
        int srcIndex = srcOffset + area.getLeft();
        // palette supplies a byte table and a starting offset; luma plus that offset plus a
        // per-chroma term selects an already limited R, G or B byte.
        int limitOffset = palette.getOffset();
        byte[] limitTable = palette.getData();
        byte[] lumaPlane = src[0];
        byte[] cbPlane = src[1];
        byte[] crPlane = src[2];

        // The loop covers area.getHeight() rows, and dest is filled from index 0 at four bytes per
        // pixel with no gap between rows.
        for (int row = 0; row < area.getHeight(); ++row) {
            for (int x = area.getLeft(); x < area.getRight(); ++x) {
                byte luma = lumaPlane[srcIndex];
                byte cb = cbPlane[srcIndex];
                byte cr = crPlane[srcIndex];
                int base = (luma & 255) + limitOffset;
                byte red = limitTable[base + redFromCr[cr & 255]];
                // Green combines two chroma terms whose sum is shifted right by 16 before it
                // offsets the table index.
                byte green = limitTable[base + (greenFromCb[cb & 255] + greenFromCr[cr & 255] >> 16)];
                byte blue = limitTable[base + blueFromCb[cb & 255]];
                // From here the maths matches convertData, only with bytes from the tables instead
                // of the floating-point formulas.
                float rawCyan = 1.0F - (float) (red & 255) / 255.0F;
                float rawMagenta = 1.0F - (float) (green & 255) / 255.0F;
                float rawYellow = 1.0F - (float) (blue & 255) / 255.0F;
                float black = MathHelper.min(MathHelper.min(MathHelper.min(1.0F, rawCyan), rawMagenta), rawYellow);
                float yellow;
                float magenta;
                float cyan;
                if ((double) MathHelper.abs(black - 1.0F) < 0.001D) {
                    yellow = 0.0F;
                    magenta = 0.0F;
                    cyan = 0.0F;
                } else {
                    cyan = (rawCyan - black) / (1.0F - black);
                    magenta = (rawMagenta - black) / (1.0F - black);
                    yellow = (rawYellow - black) / (1.0F - black);
                }

                dest[destIndex++] = TypeCaster.toByte(Float.valueOf(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - cyan) * (1.0F - black)))), 13);
                dest[destIndex++] = TypeCaster.toByte(Float.valueOf(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - magenta) * (1.0F - black)))), 13);
                dest[destIndex++] = TypeCaster.toByte(Float.valueOf(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - yellow) * (1.0F - black)))), 13);
                dest[destIndex++] = TypeCaster.toByte(Float.valueOf(MathHelper.max(0.0F, MathHelper.min(255.0F, 255.0F * (1.0F - black)))), 13);
                ++srcIndex;
            }

            srcIndex += rowPadding;
        }

    }
}
