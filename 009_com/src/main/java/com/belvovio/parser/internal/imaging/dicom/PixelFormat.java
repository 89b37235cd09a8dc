/*
 * Defines an integer-backed enumeration of pixel layouts, Grayscale8Bit, Grayscale16Bit and
 * Rgb24Bit as 0 to 2, registered with EnumHelper at class initialization; the class cannot be
 * instantiated.
 */
package com.belvovio.parser.internal.imaging.dicom;

import com.belvovio.parser.internal.runtime.EnumHelper;

public final class PixelFormat extends EnumHelper {

    private static final class PixelFormatValues extends EnumHelper.ValueEnumInfo {
        PixelFormatValues() {
            super(PixelFormat.class, Integer.class);

            addConstant("Grayscale8Bit", 0L);
            addConstant("Grayscale16Bit", 1L);
            addConstant("Rgb24Bit", 2L);
        }
    }

    static {
        EnumHelper.register(new PixelFormatValues());
    }

    private PixelFormat() {
    }
}
