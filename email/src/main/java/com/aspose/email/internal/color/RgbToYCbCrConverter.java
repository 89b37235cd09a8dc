package com.aspose.email.internal.color;

/**
 * Represents color converter from RGB colors to YCbCr colors.
 */
public class RgbToYCbCrConverter extends RgbToYCbCrTableBase {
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
        // Each row starts sourceLineSize bytes after the previous one in data and stride bytes
        // after it in result, so padding on either side is skipped.
        for (int iy = 0; iy < height; iy++) {
            int index = startIndex + sourceLineSize * iy;
            int resultIndex = iy * stride + topOffset;
            for (int ix = 0; ix < width; ix++) {
                byte r = data[index++];
                byte g = data[index++];
                byte b = data[index++];
                // Input pixels are four bytes wide. The fourth byte is skipped and does not reach
                // the three-byte output.
                index++;
                // Addition binds tighter than >>, so the three terms are summed before the shift.
                // The Y weights add up to 65536, so white (255, 255, 255) gives (255*65536 +
                // 32768) >> 16 = 255.
                result[resultIndex++] = (byte)(lookupTable[(r & 0xFF) + 0] + lookupTable[(g & 0xFF) + 256] + lookupTable[(b & 0xFF) + 512] >> 16);
                // Cb uses the blocks at 768, 1024 and 1280. Only the 1280 block carries the 128
                // chroma offset and the rounding term.
                result[resultIndex++] = (byte)(lookupTable[(r & 0xFF) + 768] + lookupTable[(g & 0xFF) + 1024] + lookupTable[(b & 0xFF) + 1280] >> 16);
                // Cr reuses the 1280 block for red because the Cb blue weight and the Cr red
                // weight are both 0.5.
                result[resultIndex++] = (byte)(lookupTable[(r & 0xFF) + 1280] + lookupTable[(g & 0xFF) + 1536] + lookupTable[(b & 0xFF) + 1792] >> 16);
            }
        }
    }
}
