/*
 * Descriptor giving the names None and FloydSteinbergDithering to values 0 and 1, matching the
 * DitheringMethod constants.
 */
package com.aspose.ms.imaging.palette.dithering;

import com.aspose.slides.runtime.convert.EnumDescriptor;

final class DitheringMethodEnum extends EnumDescriptor {

    DitheringMethodEnum(Class enumType, Class valueType) {
        super(enumType, valueType);
        addConstant("None", 0L);
        addConstant("FloydSteinbergDithering", 1L);
    }
}
