package com.aspose.email.internal.color;

import com.aspose.email.internal.conversion.TypeCaster;
import com.aspose.email.internal.util.MathHelper;

/**
 * A converter used for CMYK to 16-bit RGB555 converting.
 */
public class CmykToRgb555Converter extends ColorConverterBase {
    /**
     * Converts the specified input data.
     *  @param data Input data.
     *  @param startIndex Index to start.
     *  @param top Starting top corner coordinate of the image.
     *  @param width Width of the image.
     *  @param height Height of the image.
     *  @param result Result data.
     *  @param topOffset Top offset of the image.
     *  @param stride Image stride.
     */
    @Override
    protected void convertData(byte[] data, int startIndex, int top, int width, int height, byte[] result, int topOffset, int stride) {
        for (int iy = 0; iy < height; iy++) {
            int index = startIndex + sourceLineSize * iy;
            int resultIndex = iy * stride + topOffset;
            // Input pixels are four bytes wide. The body advances xindex only three times, so it
            // is recomputed from index on every step.
            for (int ix = 0, xindex = index; ix < width; ix++, xindex = index + 4 * ix) {
                // Channel bytes are inverted twice, so the result works out to r = cByte * kByte /
                // 255. Bytes 255 and 255 give 255; bytes 128 and 255 give about 128.
                double c = 1.0D - ((double)(data[xindex++] & 0xFF)) / 255.0D;
                double m = 1.0D - ((double)(data[xindex++] & 0xFF)) / 255.0D;
                double y = 1.0D - ((double)(data[xindex++] & 0xFF)) / 255.0D;
                double k = 1.0D - ((double)(data[xindex] & 0xFF)) / 255.0D;

                // Clamping to 0..255 keeps the value inside the byte range before the cast.
                byte r = TypeCaster.castToByte(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - c) * (1.0D - k))), 14);
                byte g = TypeCaster.castToByte(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - m) * (1.0D - k))), 14);
                byte b = TypeCaster.castToByte(MathHelper.max(0.0D, MathHelper.min(255.0D, 255.0D * (1.0D - y) * (1.0D - k))), 14);

                // pack as 5 bits per channel: blue low, green middle, red high
                int c1 = (0x1f & TypeCaster.castToInt(((double)(b & 0xFF)) / 8.225806451612904 + 0.5f, 14)) |
                            ((0x1f & TypeCaster.castToInt(((double)(g & 0xFF)) / 8.225806451612904 + 0.5f, 14)) << 5) |
                            ((0x1f & TypeCaster.castToInt(((double)(r & 0xFF)) / 8.225806451612904 + 0.5f, 14)) << 10);
                // The divisor is 255/31, which maps 0..255 onto 0..31; for example, 255 gives 31.0
                // + 0.5, which becomes 31. Bit 15 stays 0. The 16-bit word is written low byte
                // first.
                result[resultIndex++] = (byte)(c1 & 0x000000FF);
                result[resultIndex++] = (byte)((c1 & 0x0000FF00) >> 8);
            }
        }
    }
}
