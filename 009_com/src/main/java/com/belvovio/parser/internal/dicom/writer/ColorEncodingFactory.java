/*
 * Builds the ColorEncoding for a DICOM write from the options' getLimit code. Codes 0 and 1 give
 * fixed single-sample encodings, and 2 gives a three-sample one whose first two arguments depend
 * on the device type. Any other code throws, with the code shown as a PixelFormat constant name.
 */
package com.belvovio.parser.internal.dicom.writer;

import com.belvovio.parser.internal.imaging.dicom.PixelFormat;
import com.belvovio.parser.internal.c.a.i.tiffoptions.DicomOptions;
import com.belvovio.parser.internal.core.t.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.t.Exceptions.NotSupportedException2;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.runtime.EnumFormatter;

public final class ColorEncodingFactory {
    public static ColorEncoding create(DicomOptions options) {
        if (options == null) {
            throw new ArgumentNullException2("options");
        }

        switch (options.getLimit()) {
            case 0:
                return createMonochrome8();
            case 1:
                return createMonochrome16();
            case 2:
                return createColorEncoding(options);
            default:
                throw new NotSupportedException2(
                        StringHelper.formatWithArgs("Color type '{0}' is not supported",
                                new Object[]{EnumFormatter.toString(PixelFormat.class, options.getLimit())}));
        }
    }

    private static ColorEncoding createMonochrome8() {
        return new ColorEncoding(0, 0, 0, 1, 8, 8, 7);
    }

    private static ColorEncoding createMonochrome16() {
        // Differs from the 8-bit variant only in 16, 16, 15 in place of 8, 8, 7.
        return new ColorEncoding(0, 0, 0, 1, 16, 16, 15);
    }

    private static ColorEncoding createColorEncoding(DicomOptions options) {
        // Device type 3 gives 2 and 1 as the first two arguments; any other type gives 1 and 0.
        int firstValue = (options.getDevice().getType() == 3) ? 2 : 1;
        int secondValue = (options.getDevice().getType() == 3) ? 1 : 0;
        return new ColorEncoding(firstValue, secondValue, 0, 3, 8, 8, 7);
    }
}
