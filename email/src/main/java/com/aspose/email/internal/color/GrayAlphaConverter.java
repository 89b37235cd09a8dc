package com.aspose.email.internal.color;

/**
 * Represents color converter from three-byte pixels to gray-alpha pixels,
 * taking the first channel as gray and using opaque alpha.
 */
public class GrayAlphaConverter extends ColorConverterBase  {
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
        // Reads the whole data array from index 0 in three-byte steps. result needs two bytes for
        // every three input bytes, so 300 input bytes need 200.
        int index = 0;
        for (int i = 0; i < data.length; i += 3) {
            result[index] = data[i];
            // Alpha is always fully opaque. Only the first byte of each triple becomes gray.
            result[index + 1] = (byte)0xFF;
            index += 2;
        }
    }
}
