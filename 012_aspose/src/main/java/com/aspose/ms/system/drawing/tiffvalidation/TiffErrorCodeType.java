/*
 * Describes TiffErrorCode for EnumUtil by pairing each constant name with its number; the pairs
 * must match the constants there for lookups to agree.
 */
package com.aspose.ms.system.drawing.tiffvalidation;

import com.aspose.slides.internal.system.EnumDescriptor;

final class TiffErrorCodeType extends EnumDescriptor {
    TiffErrorCodeType(Class enumClass, Class valueClass) {
        super(enumClass, valueClass);
        addValue("NoError", 0L);
        addValue("NoColorMap", 1L);
        addValue("ColorMapLengthInvalid", 2L);
        addValue("CompressionSppMismatch", 3L);
        addValue("PhotometricCompressionMismatch", 4L);
        addValue("PhotometricSppMismatch", 5L);
    }
}
