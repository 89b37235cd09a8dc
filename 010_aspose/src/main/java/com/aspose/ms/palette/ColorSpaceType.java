/*
 * Registers five colour space names, Grayscale through YCCK, as enumeration constants numbered 0
 * to 4 on the shared enum base.
 */
package com.aspose.ms.palette;

import com.aspose.slides.runtime.convert.EnumTypeBase;

final class ColorSpaceType extends EnumTypeBase {
    ColorSpaceType(Class enumClass, Class underlyingTypeClass) {
        super(enumClass, underlyingTypeClass);
        addConstant("Grayscale", 0L);
        addConstant("RGB", 1L);
        addConstant("YCbCr", 2L);
        addConstant("CMYK", 3L);
        addConstant("YCCK", 4L);
    }
}
