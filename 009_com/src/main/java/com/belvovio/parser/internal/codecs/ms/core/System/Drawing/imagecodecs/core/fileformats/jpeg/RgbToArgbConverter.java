package com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.fileformats.jpeg;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.Point2;
import com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.Rectangle2;
import com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.interfaces.ImageOutput;
import com.belvovio.parser.internal.codecs.ms.core.System.Drawing.imagecodecs.core.interfaces.PixelOperation;

/**
 * Converts RGB pixel values to ARGB pixel values.
 */
class RgbToArgbConverter implements ImageOutput {

    private final PixelOperation converter; // ArgbPixels

    /**
     * Initializes an instance of the class {@link RgbToArgbConverter}.
     *
     * @param converter ARGB converter.
     */
    public RgbToArgbConverter(PixelOperation converter) {
        this.converter = converter;
    }

    /**
     * Processes an image's rectangular area.
     *
     * @param rectangle The area to process.
     * @param data An array of RGB pixels inside {@code rectangle}.
     * @param corner A point passed on to the ARGB converter as a copy.
     * @param dimensions A point passed on to the ARGB converter as a copy.
     */
    @Override
    public void process(Rectangle2 rectangle, byte[] data, Point2 corner, Point2 dimensions) {
        // Every pixel takes exactly 3 bytes, so a partial trailing pixel is rejected rather than
        // dropped.
        if (data.length % 3 != 0) {
            throw new ArgumentException("Data must contain 3 bytes for each pixel.");
        }
        int[] pixelData = new int[data.length / 3];
        int pixelIndex = 0;
        for (int i = 0; i < data.length; i += 3) {
            // Alpha is fixed at 0xFF. Byte i goes to bits 0..7 and byte i+2 to bits 16..23, so the
            // bytes 0x10, 0x20, 0x30 give 0xFF302010.
            pixelData[pixelIndex++] = 0xFF000000
                    | ((data[i + 2] & 0x000000FF) << 16)
                    | ((data[i + 1] & 0x000000FF) << 8)
                    | (data[i] & 0x000000FF);
        }
        // Copies are passed so that anything the converter does to them does not reach the
        // caller's objects.
        converter.process(rectangle.copy(), pixelData,
                corner.copy(), dimensions.copy());
    }

}
