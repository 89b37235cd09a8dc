package com.aspose.ms.jpeg.codec;

import com.aspose.ms.jpeg.markers.JpegLimits;
import com.aspose.slides.runtime.system.MathUtil;

/**
 * Class for converting RGB values to Grayscale values
 */
public class GrayscaleConverter extends ColorConverter {
    /**
     * @return The number of components, always 1.
     */
    @Override
    public int getComponentCount() {
        return 1;
    }

    /**
     * Converts RGB image data into grayscale image data.
     *
     * @param data Array of RGB image data values.
     * @return Converted grayscale image data.
     */
    @Override
    public short[][] convertToGrayscale(int[] data) {
        short[][] newData = new short[JpegLimits.DECIMAL_BASE_2][];
        newData[1] = new short[data.length];

        for (int i = 0; i < data.length; ++i) {
            int pixel = data[i];
            newData[1][i] = (short) (int) MathUtil.max(0.0, MathUtil.min(255.0,
                    (0.299 * (pixel >> 0x10 & 0xFF) + 0.587 * (pixel >> 0x8 & 0xFF) + 0.114 * (pixel & 0xFF))));
        }

        return newData;
    }
}
