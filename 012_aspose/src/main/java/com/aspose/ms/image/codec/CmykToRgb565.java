/*
 * Converts four-byte CMYK source pixels into two-byte packed pixels. Each pixel first becomes
 * three 0..255 colour bytes, each computed as the channel byte times the K byte over 255. Each
 * byte is then scaled to 0..31 and packed into bits 10-14, 5-9 and 0-4 of an int. That int is
 * stored low byte first.
 */
package com.aspose.ms.image.codec;

import com.aspose.ms.drawing.core.ByteSource;
import com.aspose.ms.drawing.core.Rectangle2;
import com.aspose.slides.util.common.MathUtil;
import com.aspose.slides.util.util.TypeUtil;

public class CmykToRgb565 extends PixelConverter {
    private static final int FIVE_BIT_MASK = 31;
    private static final int PACK_SHIFT = 4;

    public CmykToRgb565(int width, int height, int stride, ByteSource source, Rectangle2 area, ByteSource target, int tolerance) {
        super(width, height, stride, source, area.copy(), target, tolerance);
    }

    @Override
    protected void decodeRows(byte[] source, int sourceOffset, int row, int blockStride, int blockHeight, byte[] target, int targetOffset, int width) {
        for(int index = 0; index < blockHeight; ++index) {
            int offset = sourceOffset + this.stride * index;
            int pixel = index * width + targetOffset;
            int location = offset;

            for(int column = 0; column < blockStride; ++column) {
                // The four reads always consume four source bytes per pixel, while only two target
                // bytes are written.
                double c = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double m = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double y = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                double k = 1.0 - TypeUtil.toUnsigned(source[location++], 6) / 255.0;
                byte rb = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - c) * (1.0 - k))), 14);
                byte gb = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - m) * (1.0 - k))), 14);
                byte bb = TypeUtil.toByte(MathUtil.max(0.0, MathUtil.min(255.0, 255.0 * (1.0 - y) * (1.0 - k))), 14);
                // Five bits per channel, red in the highest bits
                int r = (31 & TypeUtil.toInt(TypeUtil.toUnsigned(rb, 6) / 8.225806451612904 + 0.5, 14)) << 10;
                // 8.2258... is 255/31, so 255 maps to 31. A byte of 128 gives 15.56 + 0.5 = 16.06,
                // stored as 16; the 0.5 rounds to nearest and the mask keeps five bits.
                int g = (31 & TypeUtil.toInt(TypeUtil.toUnsigned(gb, 6) / 8.225806451612904 + 0.5, 14)) << 5;
                int b = 31 & TypeUtil.toInt(TypeUtil.toUnsigned(bb, 6) / 8.225806451612904 + 0.5, 14);
                int rgb565 = r | g | b;
                // Low byte first: with red 31 and green and blue 0, the packed value is 0x7C00, so
                // 0x00 is written and then 0x7C.
                target[pixel++] = TypeUtil.toByte(rgb565 & 255, 9);
                target[pixel++] = TypeUtil.toByte((rgb565 & 0xff00) >> 8, 9);
            }
        }

    }
}
