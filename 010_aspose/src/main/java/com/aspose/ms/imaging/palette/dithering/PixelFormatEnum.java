/*
 * Descriptor naming the five PixelFormat codes, mapping 0 to 4 onto Monochrome, Color4Bit,
 * Grayscale4Bit, Color8Bit and Grayscale8Bit.
 */
package com.aspose.ms.imaging.palette.dithering;

import com.aspose.slides.runtime.convert.EnumDescriptor;

final class PixelFormatEnum extends EnumDescriptor {

    PixelFormatEnum(Class enumType, Class valueType) {
        super(enumType, valueType);
        addConstant("Monochrome", 0L);
        addConstant("Color4Bit", 1L);
        addConstant("Grayscale4Bit", 2L);
        addConstant("Color8Bit", 3L);
        addConstant("Grayscale8Bit", 4L);
    }
}
