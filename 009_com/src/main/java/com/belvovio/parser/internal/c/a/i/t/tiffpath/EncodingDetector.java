/*
 * Classifies TIFF options into encoding kind 1 to 4, or 0. The choice is made from the photometric
 * interpretation, the compression, the bits per sample, the samples per pixel and the color map.
 * Only options whose mode is 0 can give a nonzero result.
 */
package com.belvovio.parser.internal.c.a.i.t.tiffpath;

import com.belvovio.parser.internal.lib.vendor.imaging.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.c.a.i.tiffoptions.TiffOptions;

public final class EncodingDetector {
    // Returns 0 when none of the recognised option combinations applies.
    public static int detectEncodingType(TiffOptions options) {
        if (options == null)
            throw new ArgumentNullException2("options");

        if (options.getMode() == 0) {
            int photometricInterpretation = options.getPhotometricInterpretation();
            int compression = options.getCompression();
            int[] samplePerPixel = options.getBitsPerSample();

            // Compression 2 is accepted only in this 1-bit case. Each entry is masked with 0xffff
            // so it is read as unsigned 16-bit. Every case tests the array length before indexing,
            // so an empty array fails all of them.
            if ((photometricInterpretation == 0 || photometricInterpretation == 1) && (compression == 1 || compression == 32773 || compression == 2) && (samplePerPixel.length == 1) && (samplePerPixel[0] & 0xffff) == 1)
                return 1;

            // The bit depths keep cases 1 and 2 apart. For example, photometric 1 with compression
            // 32773 and bits {8} fails the 1-bit test above and returns 2 here.
            if ((photometricInterpretation == 0 || photometricInterpretation == 1) && (compression == 1 || compression == 32773) && (samplePerPixel.length == 1) && ((samplePerPixel[0] & 0xffff) == 4 || (samplePerPixel[0] & 0xffff) == 8))
                return 2;

            if (photometricInterpretation == 3 && (compression == 1 || compression == 32773) && (samplePerPixel.length == 1) && ((samplePerPixel[0] & 0xffff) == 4 || (samplePerPixel[0] & 0xffff) == 8))
                return 3;

            if (photometricInterpretation == 2 && (compression == 1 || compression == 32773) && (samplePerPixel.length >= 3) && ((samplePerPixel[0] & 0xffff) == 8) && ((samplePerPixel[1] & 0xffff) == 8) && ((samplePerPixel[2] & 0xffff) == 8) && ((options.getSamplesPerPixel() & 0xffff) >= 3) && (options.getColorMap() == null))
                return 4;
        }

        return 0;
    }
}
