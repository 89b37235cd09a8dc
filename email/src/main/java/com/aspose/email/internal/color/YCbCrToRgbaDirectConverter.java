package com.aspose.email.internal.color;

import com.aspose.email.internal.bitwise.BitHelper;

/**
 * Represents color converter from YCbCr colors to RGBA colors with opaque alpha.
 */
public class YCbCrToRgbaDirectConverter extends YCbCrToRgbTableBase {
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
        int inputStart = palette.getOffset();
        byte[] paletteData = palette.getData();

        for (int iy = 0; iy < height; iy++) {
            // Rows honour startIndex, sourceLineSize, topOffset and stride.
            int index = startIndex + sourceLineSize * iy;
            int resultIndex = topOffset + stride * iy;
            for (int ix = 0; ix < width; ix++) {
                byte y = data[index++];
                byte cb = data[index++];
                byte cr = data[index++];

                // Output order here is R, G, B, A, unlike YCbCrToRgbaConverter, which writes B, G,
                // R, A.
                result[resultIndex++] = paletteData[inputStart + (y & 0xFF) + redFromCr[(cr & 0xFF)]];
                // The two green terms are summed in 16.16, then shifted down by 16.
                result[resultIndex++] = paletteData[inputStart + (y & 0xFF) + ((greenFromCb[(cb & 0xFF)] + greenFromCr[(cr & 0xFF)]) >> 16)];
                result[resultIndex++] = paletteData[inputStart + (y & 0xFF) + blueFromCb[(cb & 0xFF)]];
                // Alpha is always fully opaque.
                result[resultIndex++] = (byte)0xFF;
            }
        }
    }

}
