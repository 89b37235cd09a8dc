/*
 * Maps TIFF options to a small integer color model by checking photometric value, compression and
 * bits per sample in turn. Only format 0 is examined, and any combination that matches no branch
 * returns 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.resources;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.options.TiffOptions;

/**
 * Contains methods to get color model based on some the TIFF format options.
 */
public final class ColorModelResolver {
    /**
     * Gets the color model based on the options.
     * 
     * @param options
     *            The options.
     * @return The color model.
     */
    public static int resolve(TiffOptions options) {
        if (options == null) {
            throw new ArgumentNullException("options");
        }

        if (options.getFormat() == 0) {
            int photometric = options.getPhotometric();
            int compression = options.getCompression();
            int[] bitsPerSample = options.getBitsPerSample();
            // Bit depths are masked with 0xFFFF so they compare as unsigned 16-bit values. For
            // example, photometric 1, compression 32773 and a single 1-bit sample return 1, while
            // the same settings with 8 bits fall to the next branch and return 2.
            if ((photometric == 0 || photometric == 1)
                    && (compression == 1 || compression == 32773 || compression == 2)
                    && bitsPerSample.length == 1 && (bitsPerSample[0] & 0xFFFF) == 1) {
                return 1;
            } else if ((photometric == 0 || photometric == 1)
                    && (compression == 1 || compression == 32773) && bitsPerSample.length == 1
                    && ((bitsPerSample[0] & 0xFFFF) == 4 || (bitsPerSample[0] & 0xFFFF) == 8)) {
                return 2;
            } else if (photometric == 3 && (compression == 1 || compression == 32773)
                    && bitsPerSample.length == 1 && ((bitsPerSample[0] & 0xFFFF) == 4 || (bitsPerSample[0] & 0xFFFF) == 8)) {
                return 3;
            } else if (photometric == 2 && (compression == 1 || compression == 32773)
                    && bitsPerSample.length >= 3 && (bitsPerSample[0] & 0xFFFF) == 8 && (bitsPerSample[1] & 0xFFFF) == 8
                    && (bitsPerSample[2] & 0xFFFF) == 8 && (options.getSamplesPerPixel() & 0xFFFF) >= 3 && options.getColorMap() == null) {
                // Returns 4 only for at least three 8-bit samples, at least three samples per
                // pixel and no color map; compression 2 is accepted only by the first branch.
                return 4;
            }
        }

        return 0;
    }
}
