package com.aspose.email.internal.color;

/**
 * A converter used to extract the first color channel.
 */
public class FirstChannelExtractor extends ColorConverterBase {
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
        int index = 0;
        for (int i = 0; i < data.length; i += 3) {
            result[index++] = data[i];
        }
    }
}
