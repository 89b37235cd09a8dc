/*
 * Registers four named constants on the base enum definition: IntUpsampler 0, H2V2Upsampler 1,
 * H2V1Upsampler 2 and FullsizeUpsampler 3.
 */
package com.aspose.ms.jpeg.codec;

import com.aspose.slides.internal.core.EnumDefinition;

final class UpsamplerType extends EnumDefinition
{
    UpsamplerType(Class enumType, Class valuesType)
    {
        super(enumType, valuesType);
        addConstant("IntUpsampler", 0L);
        addConstant("H2V2Upsampler", 1L);
        addConstant("H2V1Upsampler", 2L);
        addConstant("FullsizeUpsampler", 3L);
    }
}
