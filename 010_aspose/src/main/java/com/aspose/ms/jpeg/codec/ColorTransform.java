/*
 * Registers five named constants on the base enum definition, mapping Grayscale, YCbCr, CMYK, Ycck
 * and Rgb to the values 0 through 4 in that order.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.internal.core.EnumDefinition;

final class ColorTransform extends EnumDefinition
{
    ColorTransform(Class enumType, Class valuesType)
    {
        super(enumType, valuesType);
        addConstant("Grayscale", 0L);
        addConstant("YCbCr", 1L);
        addConstant("CMYK", 2L);
        addConstant("Ycck", 3L);
        addConstant("Rgb", 4L);
    }
}
